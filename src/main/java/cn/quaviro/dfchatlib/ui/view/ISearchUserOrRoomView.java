/*
 * View contract for a search screen covering users and groups, exposing the group and user entry
 * layouts, the search field, a search-type label, the results list and a no-result tip layout.
 */
package cn.quaviro.dfchatlib.ui.view;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.quaviro.dfchatlib.ui.base.IBaseView;
import cn.quaviro.dfchatlib.widget.SearchEditView;

public interface ISearchUserOrRoomView extends IBaseView {
    LinearLayout getLlSearchGroup();

    LinearLayout getLlSearchUser();

    RecyclerView getRv();

    SearchEditView getEtSearchContent();

    TextView getTvSearchType();

    LinearLayout getRlNoResultTip();
}
