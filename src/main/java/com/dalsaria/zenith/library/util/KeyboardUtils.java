/*
 * Asks the input method manager to show the soft keyboard for an EditText, doing nothing for a
 * null view or a missing service.
 */
package com.dalsaria.zenith.library.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class KeyboardUtils {

  public static void showKeyboard(EditText target) {
    if (target == null) {
      return;
    }
    
    InputMethodManager imm = (InputMethodManager) target.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.showSoftInput(target, 0);
    }
  }
}
