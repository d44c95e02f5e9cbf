/*
 * Wraps one ServerNoticeBean reference, passed in at construction and exposed through a getter and
 * setter.
 */
package com.quarenia.trade.event;

import com.quarenia.trade.model.common.ServerNoticeBean;

public class UpdateServerNoticeEvent {

    private ServerNoticeBean serverNoticeBean;

    /**
     * The bean is kept by reference rather than copied, so later edits to it show through the
     * getter.
     */
    public UpdateServerNoticeEvent(ServerNoticeBean serverNoticeBean) {
        this.serverNoticeBean = serverNoticeBean;
    }

    public ServerNoticeBean getServerNoticeBean() {
        return serverNoticeBean;
    }

    public void setServerNoticeBean(ServerNoticeBean serverNoticeBean) {
        this.serverNoticeBean = serverNoticeBean;
    }
}
