/*
 * Keeps fragments under string keys in insertion order and switches between them in one
 * transaction. show adds the chosen fragment to the container on first use, tagged with its key,
 * shows it, and hides every other fragment already added. Once added, fragments are only hidden,
 * never removed, so their state survives switching.
 */
package com.privavan.hymn.utils.frag;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fragments stored under keys; showing a key adds its fragment to the container once and hides
 * the others.
 */
public class FragmentManage {

    private final int mContainerId;
    private final FragmentManager mFragmentManager;
    /**
     * LinkedHashMap keeps put order, so each transaction visits the fragments in that order;
     * putting an existing key replaces its fragment.
     */
    private final Map<String, Fragment> mFragments = new LinkedHashMap<>();

    public FragmentManage(Context context, int containerId, FragmentManager fragmentManager) {
        mContainerId = containerId;
        mFragmentManager = fragmentManager;
    }

    public void put(String key, Fragment fragment) {
        mFragments.put(key, fragment);
    }

    public void show(String key) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (Map.Entry<String, Fragment> entry : mFragments.entrySet()) {
            Fragment fragment = entry.getValue();
            // A key that is not in the map matches nothing, so every added fragment is hidden and
            // none is shown.
            if (entry.getKey().equals(key)) {
                if (!fragment.isAdded()) {
                    transaction.add(mContainerId, fragment, key);
                }
                transaction.show(fragment);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        // Commits even after the host has saved its state; a switch made at that point may not be
        // restored.
        transaction.commitAllowingStateLoss();
    }
}
