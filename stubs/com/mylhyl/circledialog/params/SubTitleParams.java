/** Stand-in for com.mylhyl.circledialog's SubTitleParams (not served by any reachable registry). */
package com.mylhyl.circledialog.params;

import com.mylhyl.circledialog.CircleDialog;

public class SubTitleParams extends CircleDialog.TextParams {
    public boolean isShowBottomDivider;
}
