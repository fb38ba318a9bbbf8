/*
 * View contract for colleague details: it receives the info object, an error signal, and a
 * FutureTarget to show.
 */
package cn.quaviro.dfchatlib.ui.view;

import cn.quaviro.dfchatlib.ui.base.IBaseView;
import cn.quaviro.netlibrary.http.bean.obtain.ColleagueInfoObtain;

import com.gt.baselib.bean.FutureTarget;

public interface IInfoColleagueView extends IBaseView {
    void setData(ColleagueInfoObtain colleagueInfoObtain);

    void showError();

    void doOnShowFutureTarget(FutureTarget futureTarget);
}
