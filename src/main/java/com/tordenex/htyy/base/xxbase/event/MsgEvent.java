/*
 * Event payload that carries an action code plus any extra arguments.
 */
package com.tordenex.htyy.base.xxbase.event;

public class MsgEvent {
    public int action;
    public Object[] o;

    public MsgEvent(int i, Object... o) {
        this.action = i;
        this.o = o;
    }
}
