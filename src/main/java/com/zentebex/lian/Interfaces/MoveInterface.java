/*
 * Single callback that passes one int value, mMoveTo, onward.
 */
package com.zentebex.lian.Interfaces;

public interface MoveInterface {
    void Move(int mMoveTo);
}
