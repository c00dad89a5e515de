/*
 * Two engine states; MainActivity.pause sets PAUSE on the scene controller.
 */
package com.dorlavia.whip.engine;

public enum State  {
    PAUSE,
    NORMAL;

    private State() {
	}
}
