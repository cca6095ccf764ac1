/*
 * A process-wide event bus: post pushes any object into one serialized PublishSubject, and
 * toObservable returns that stream filtered to a single class. Subscribers register their
 * Disposables with addDispose under their own instance and release them all with unSubscribe.
 * Events posted before a subscription are not replayed.
 */
package com.privavan.hymn.utils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.IdentityHashMap;

public class RxBus {
    private static volatile RxBus defaultInstance;
    /**
     * toSerialized lets post be called from several threads while subscribers still receive events
     * one at a time.
     */
    final Subject<Object> mSubject = PublishSubject.create().toSerialized();
    /**
     * IdentityHashMap compares keys with ==, so two subscribers that are equal() still get
     * separate groups.
     */
    private IdentityHashMap<Object, CompositeDisposable> mDisposeMap;


    public static RxBus getDefault() {
        if (defaultInstance == null) {//两次检查，提高效率
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    public void post(Object o) {
        mSubject.onNext(o);
    }

    public <R> Observable<R> toObservable(Class<R> tClass) {
        return mSubject.ofType(tClass);
    }

    public void addDispose(Object subscriber, Disposable disposable) {
        if (mDisposeMap == null) {
            mDisposeMap = new IdentityHashMap<>();
        }

        // Disposables are grouped by subscriber instance, so unSubscribe disposes only its own.
        if (mDisposeMap.get(subscriber) != null) {
            mDisposeMap.get(subscriber).add(disposable);
        } else {
            CompositeDisposable compositeDisposable = new CompositeDisposable();
            compositeDisposable.add(disposable);
            mDisposeMap.put(subscriber, compositeDisposable);
        }
    }

    public void unSubscribe(Object subscriber) {
        if (mDisposeMap == null) {
            return;
        }
        if (!mDisposeMap.containsKey(subscriber)) {
            return;
        }
        if (mDisposeMap.get(subscriber) != null) {
            mDisposeMap.get(subscriber).dispose();
        }

        // Removing the entry makes a later addDispose for the same subscriber start a fresh
        // CompositeDisposable instead of adding to the disposed one.
        mDisposeMap.remove(subscriber);
    }

}
