/*
 * Names the flash modes a screen can use, each carrying a fixed int id that is persisted.
 */
package com.dorlavia.android.util.camera.flash;

/**
 * Flash modes; id is the value stored under "flash.key".
 */
public enum FlashMode {
    OFF(0),
    UNAVAILABLE(1),
    TORCH(2),
    FLASH(3);

    public final int id;

    FlashMode(int id) {
        this.id = id;
    }
}
