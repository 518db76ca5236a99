package com.renvoto.beardphotoeditorcamera.config;

import android.widget.FrameLayout;

public class StickerLayoutParams {

    // Layout params of a sticker on the DragLayer
    public static class StickerParams extends FrameLayout.LayoutParams {
        public StickerParams(int width, int height) {
            super(width, height);
        }
    }
}
