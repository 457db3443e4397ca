package com.welvozo.car98.bean.resp;

/**
 * Answer to address/add. Callers only check that the envelope succeeded; nothing in it is read.
 */
public class AddAddressResp extends BaseResp {
}
