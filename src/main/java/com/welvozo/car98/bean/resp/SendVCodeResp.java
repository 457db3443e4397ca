/*
 * Adds nothing to BaseResp; the answer carries no data payload.
 */
package com.welvozo.car98.bean.resp;

public class SendVCodeResp extends BaseResp {
}
