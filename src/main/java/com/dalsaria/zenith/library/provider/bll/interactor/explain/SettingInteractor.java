/*
 * Declares one boolean switch with a setter and a getter.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.explain;

public interface SettingInteractor {

  public void setEnabled(boolean value);

  public boolean isEnabled();
}
