package com.dalsaria.euthenia.core.biz.report.validate;

import com.dalsaria.euthenia.core.biz.report.base.BaseReporter;
import com.dalsaria.euthenia.manager.DalsariaAdManager;

/**
 * Reports a failed material check (validate not null and not 0: the shown file's md5 differed from the
 * content's) as a validate error.
 */
public class ValidateReporter extends BaseReporter {

    public void report(Integer validate) {
        if (validate != null && validate != 0) {
            DalsariaAdManager.getInstance().getDalsariaAdPresenter()
                    .reportValidateError("ad material md5 mismatch, validate=" + validate);
        }
    }
}
