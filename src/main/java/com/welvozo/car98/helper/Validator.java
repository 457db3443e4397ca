/*
 * Input checks for the login forms: each returns true when the input is valid and shows a short
 * toast when it is not.
 */
package com.welvozo.car98.helper;

import com.blankj.utilcode.util.ToastUtils;

public class Validator {


    /**
     * 校验验证码
     *
     * @param toast 校验非法的时候是否提示相关信息
     */
    public static boolean validateCode(String code, boolean toast) {
        // A code needs at least four characters, so "123" fails and "1234" passes; only the length
        // is checked.
        if (code == null || code.length() <= 3) {
            if (toast) {
                ToastUtils.showShort("验证码格式不对");
            }
            return false;
        } else
            return true;
    }

    /**
     * 校验手机号码
     */
    public static boolean validatePhone(String phone) {
        // Unlike validateCode, a failed phone check always shows a toast.
        if (phone == null) {
            ToastUtils.showShort("手机号不能为空");
            return false;
        } else if (!PhoneUtils.isMobileExact(phone)) {
            ToastUtils.showShort("请输入正确的手机号码");
            return false;
        }
        return true;
    }
}
