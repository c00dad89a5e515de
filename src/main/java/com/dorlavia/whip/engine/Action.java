/*
 * Enumerates the four movement and touch actions used by the engine.
 */
package com.dorlavia.whip.engine;

public enum Action {
    MOVE,
    MOVING,
    TOUCH,
    TOUCHING;

    Action() {
    }
}
