// Stand-in for com.rd.animation.data.Value of PageIndicatorView (com.romandanylyk); not the real library.
package com.rd.animation.data;

public interface Value {
}
