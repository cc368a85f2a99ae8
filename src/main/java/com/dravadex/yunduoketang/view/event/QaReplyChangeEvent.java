/*
 * An event on BaseEvent that carries an int msgflg; the no-argument form passes 0.
 */
package com.dravadex.yunduoketang.view.event;

public class   QaReplyChangeEvent extends BaseEvent {
    public QaReplyChangeEvent(int msgflg) {
        super(msgflg);
    }
    public QaReplyChangeEvent() {
        super(0);
    }
}
