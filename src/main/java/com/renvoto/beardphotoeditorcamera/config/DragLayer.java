/*
 * A FrameLayout that holds the DragController passed to setDragController and gives its children
 * sticker layout params by default.
 */
package com.renvoto.beardphotoeditorcamera.config;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

// The layer the stickers lie on; each sticker keeps StickerLayoutParams.StickerParams
public class DragLayer extends FrameLayout {
    private DragController mDragController;

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragController(DragController controller) {
        mDragController = controller;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new StickerLayoutParams.StickerParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
