package com.dalsaria.mvparchitecture.viewer;

/**
 * Another name of {@link Viewer}.
 */
public interface BaseViewer extends Viewer {
}
