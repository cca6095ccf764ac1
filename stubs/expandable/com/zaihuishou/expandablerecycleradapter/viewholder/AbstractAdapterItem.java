/* Stand-in for the expandable RecyclerView adapter library (com.zaihuishou.expandablerecycleradapter),
 * which no registry here serves: only the members this app calls, written from its calls. */
package com.zaihuishou.expandablerecycleradapter.viewholder;

import android.view.View;

/** The views of one row type: inflated from getLayoutResId, found once, then updated per model. */
public abstract class AbstractAdapterItem<T> {

    public abstract int getLayoutResId();

    public abstract void onBindViews(View root);

    public abstract void onSetViews();

    public abstract void onUpdateViews(T model, int position);
}
