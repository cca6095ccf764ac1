/*
 * Shows a hymn's lyric as one text row per Hymnal and turns escaped line breaks into real ones.
 * The first row is the heading and shows a spacer; each later row starts with its position as the
 * verse number and ends with the chorus.
 */
package com.privavan.hymn.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.privavan.hymn.R;
import com.privavan.hymn.mvp.model.Hymnal;

import java.util.List;

public class LyricAdapter extends RecyclerView.Adapter<LyricAdapter.ItemHolder> {

    private List<Hymnal> mHymnalList;

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View rootView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_lyric_text, viewGroup, false);

        return new ItemHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ItemHolder itemHolder, int i) {
        Hymnal hymnal = mHymnalList.get(i);
        String chorusLyric;
        String text;
        // The lyric holds a backslash followed by n as plain text; both it and the chorus get real
        // newlines, so a\nb becomes two lines.
        String originText = hymnal.getLyric().replace("\\n", "\n");
        String chorus = hymnal.getChorus();
        if (TextUtils.isEmpty(chorus)) {
            chorusLyric = "";
        } else {
            chorusLyric = chorus.replace("\\n", "\n");
        }
        if (i == 0) {
            text = originText + "\n";
            itemHolder.space.setVisibility(View.VISIBLE);
        } else {
            // Position doubles as the verse number: row 2 with lyric x and chorus y reads 2, a
            // newline, then xy.
            text = i + "\n" + originText + chorusLyric;
            itemHolder.space.setVisibility(View.GONE);
        }
        itemHolder.text.setText(text);
    }

    @Override
    public int getItemCount() {
        return mHymnalList != null ? mHymnalList.size() : 0;
    }

    public void setHymnalList(List<Hymnal> hymnalList) {
        if (hymnalList != null) {
            // The given list is kept, not copied; a null list is ignored, and until the first call
            // the count is zero.
            mHymnalList = hymnalList;
            notifyDataSetChanged();
        }
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        private TextView text;
        private Space space;

        public ItemHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_hymnal);
            space = itemView.findViewById(R.id.space);
        }
    }
}
