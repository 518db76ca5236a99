package com.renvoto.beardphotoeditorcamera.config;

import android.content.Context;

// Joins the editor to its DragLayer; the touch work itself is in EditorActivity.onTouch
public class DragController {
    private Context mContext;
    private DragLayer mDragLayer;

    public DragController(Context context) {
        mContext = context;
    }

    public void attachDragLayer(DragLayer dragLayer) {
        mDragLayer = dragLayer;
    }
}
