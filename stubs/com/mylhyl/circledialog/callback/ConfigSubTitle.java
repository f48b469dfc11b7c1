/** Stand-in for com.mylhyl.circledialog's ConfigSubTitle (not served by any reachable registry). */
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.SubTitleParams;

public interface ConfigSubTitle {
    void onConfig(SubTitleParams params);
}
