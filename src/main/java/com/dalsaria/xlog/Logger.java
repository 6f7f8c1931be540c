package com.dalsaria.xlog;

/**
 * Older name of {@link Logger2}; the same static calls.
 */
public class Logger extends Logger2 {
}
