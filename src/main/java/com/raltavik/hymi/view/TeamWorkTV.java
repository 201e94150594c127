/*
 * Callbacks that TeamWorkTP uses to report team data, personal and team details, query date
 * options and personal type lists. onDateSelected reports the date the user picks from the
 * searchDateBeans delivered by onQueryTimeSuccess.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.MyTeamBean;
import com.raltavik.hymi.model.PersonalDetailBean;
import com.raltavik.hymi.model.PersonalTypeBean;
import com.raltavik.hymi.model.SearchDateBean;
import com.raltavik.hymi.model.TeamDetailBean;
import com.raltavik.hymi.present.TeamWorkTP;

import java.util.List;

/**
 * 团队达标
 *
 */

public interface TeamWorkTV extends IView<TeamWorkTP> {

    void onTeamSuccess(MyTeamBean bean);

    void onPersonalDetailSuccess(PersonalDetailBean bean);

    void onTeamDetailSuccess(TeamDetailBean bean);

    void onError(String message);

    /**
     * Receives one SearchDateBean from the list given to onQueryTimeSuccess.
     */
    void onDateSelected(SearchDateBean searchDateBean);

    void onQueryTimeSuccess(List<SearchDateBean> searchDateBeans);

    /**
     * Delivers the personal type list.
     */
    void onPersonalTypeSuccess(List<PersonalTypeBean> personalTypeBeans);
}
