/*
 * Takes a keyword. On each click with non-blank text, it replaces the child fragment in
 * search_result with a new SearchResultFragment for that keyword, so only the latest result list
 * stays on screen.
 */
package com.privavan.hymn.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.privavan.hymn.R;

/**
 * Tab "3": a keyword field; each search shows a SearchResultFragment below it.
 */
public class SearchFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        EditText keywordText = view.findViewById(R.id.et_keyword);
        view.findViewById(R.id.btn_search).setOnClickListener(v -> {
            String keyword = keywordText.getText().toString().trim();
            // Blank or all-space input does nothing; the previous results stay.
            if (!TextUtils.isEmpty(keyword)) {
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.search_result, SearchResultFragment.newInstance(keyword))
                        .commitAllowingStateLoss();
            }
        });
    }
}
