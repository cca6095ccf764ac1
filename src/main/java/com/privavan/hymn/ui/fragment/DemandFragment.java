/*
 * Lets the user pick a book in a RadioGroup and type a number in an EditText. On Play it checks
 * the local hymnal for that book and number on an IO thread. Back on the main thread it opens
 * PlayControlActivity, or shows a not-found toast. Each lookup is held until the view is
 * destroyed.
 */
package com.privavan.hymn.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.privavan.hymn.R;
import com.privavan.hymn.dataloader.RxHymnalLoader;
import com.privavan.hymn.ui.activity.PlayControlActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Tab "1": choose a book, type a hymn number and play it.
 */
public class DemandFragment extends Fragment {

    /**
     * Catalog values of the three books, as stored in hymns.db.
     */
    public static final int HYMN = 1;
    public static final int ADDITION = 2;
    public static final int CHILDREN = 3;

    /**
     * Collects the lookup started by each click. Clearing it in onDestroyView disposes pending
     * lookups, so a late result cannot open an activity for a destroyed view.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_demand, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RadioGroup catalogGroup = view.findViewById(R.id.rg_catalog);
        EditText numberText = view.findViewById(R.id.et_number);
        view.findViewById(R.id.btn_play).setOnClickListener(v -> {
            int checked = catalogGroup.getCheckedRadioButtonId();
            // Any checked id other than the two named buttons, including -1 when nothing is
            // checked, falls back to HYMN.
            int catalog = checked == R.id.rb_addition ? ADDITION : checked == R.id.rb_children ? CHILDREN : HYMN;
            // The text is trimmed, so input of only spaces counts as empty and shows the hint
            // toast.
            String number = numberText.getText().toString().trim();
            if (TextUtils.isEmpty(number)) {
                Toast.makeText(getContext(), R.string.hymn_number_hint, Toast.LENGTH_SHORT).show();
                return;
            }
            // The database query runs on Schedulers.io(); only the result is moved to the main
            // thread, where the toast and the activity start happen.
            mCompositeDisposable.add(RxHymnalLoader.getInstance().isHaveHymnal(catalog, number)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(have -> {
                        if (have) {
                            PlayControlActivity.newInstance(getContext(), catalog, number);
                        } else {
                            Toast.makeText(getContext(), R.string.hymn_not_found, Toast.LENGTH_SHORT).show();
                        }
                    }, Throwable::printStackTrace));
        });
    }

    @Override
    public void onDestroyView() {
        mCompositeDisposable.clear();
        super.onDestroyView();
    }
}
