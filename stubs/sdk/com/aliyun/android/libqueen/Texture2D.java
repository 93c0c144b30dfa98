// Stand-in for a texture of the Aliyun Queen beauty engine (an SDK that no registry serves): it keeps the
// texture id and size it is given. The engine that makes these never starts here (see core.NativeLoader).
package com.aliyun.android.libqueen;

import android.graphics.Bitmap;

import handle.Releasable;

public class Texture2D implements Releasable {
    private final long engine;
    private int textureId;
    private int width;
    private int height;

    public Texture2D(long engine) {
        this.engine = engine;
    }

    public void setTexture(int textureId, int width, int height, boolean own) {
        this.textureId = textureId;
        this.width = width;
        this.height = height;
    }

    public void uploadBitmap(Bitmap bitmap) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
    }

    public void updateBitmap(Bitmap bitmap) {
        uploadBitmap(bitmap);
    }

    public int getTextureId() {
        return textureId;
    }

    @Override
    public void release() {
        textureId = 0;
    }
}
