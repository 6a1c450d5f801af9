/*
 * Handles the string delivered to this a_2 callback by parsing it as CUCCTokenRB JSON and copying
 * result fields into the captured a instance, as selected by its n_2 mode. Depending on what got
 * filled, it then submits a VaildRequest to d, caches pre-login values and calls onTokenSuccess,
 * calls f(), or hands the raw text with a code and message to a's three-argument a method. All
 * state read and written lives on that captured instance.
 */
package com.mobile.auth.gatewayauth.token;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mobile.auth.gatewayauth.d.c;
import com.mobile.auth.gatewayauth.model.CUCCTokenRB;
import com.mobile.auth.gatewayauth.model.VaildRequest;
import com.mobile.auth.gatewayauth.utils.b;
import com.mobile.auth.gatewayauth.utils.d;
import com.mobile.auth.gatewayauth.utils.g;
import com.mobile.auth.gatewayauth.utils.h;
import com.mobile.auth.gatewayauth.utils.i;
import com.mobile.auth.gatewayauth.utils.j;
import com.mobile.auth.gatewayauth.utils.n;
import com.unicom.xiaowo.login.a_2;

import java.util.HashMap;

class a$1
    implements a_2
{
    final a val$a;

    a$1(a cuccTokenController)
    {
        super();
        val$a = cuccTokenController;
    }

    public void a(String s)
    {
        // Without g_2 the response is neither parsed nor stored; it only goes to n.c before
        // returning.
        if (val$a.g_2 == null)
        {
            n.c((new StringBuilder()).append("cucc：mTokenListener is null return!").append(s).toString());
            return;
        }
        n.c((new StringBuilder()).append("cucc：getAccessCode:").append(s).toString());
        CUCCTokenRB cuccTokenRB;
        // Empty input and unparseable JSON both leave cuccTokenRB null, which leads to the
        // parse-failure branch at the end.
        if (!TextUtils.isEmpty(s))
            try
            {
                cuccTokenRB = (CUCCTokenRB)JSON.parseObject(s, CUCCTokenRB.class);
            }
            catch (Exception exception)
            {
                n.b(h.a(exception));
                cuccTokenRB = null;
            }
        else
            cuccTokenRB = null;
        if (cuccTokenRB != null)
        {
            // Only a zero result code with non-null result data goes on; any other code is
            // reported with its message.
            if (cuccTokenRB != null && cuccTokenRB.getResultCode() == 0 && cuccTokenRB.getResultData() != null)
            {
                // Modes 1 and 3 fill d_3, from the access code or the access token; modes 2 and 4
                // fill f and e. The default branch does not return, so the checks below still run
                // after it.
                switch (val$a.n_2)
                {
                default:
                    val$a.a(s, "", (new StringBuilder()).append("获得的手机授权码失败：").append(s).toString());
                    break;

                case 1: // '\001'
                    val$a.d_3 = cuccTokenRB.getResultData().getAccessCode();
                    break;

                case 2: // '\002'
                    val$a.f = cuccTokenRB.getResultData().getMobile();
                    val$a.e = cuccTokenRB.getResultData().getAccessCode();
                    break;

                case 3: // '\003'
                    val$a.o = null;
                    val$a.d_3 = cuccTokenRB.getResultData().getAccess_token();
                    break;

                case 4: // '\004'
                    val$a.f = cuccTokenRB.getResultData().getMobile();
                    val$a.e = cuccTokenRB.getResultData().getAccessCode();
                    break;
                }
                // d_3 is tested before f and e, so any non-empty d_3 takes the request path,
                // whichever case ran.
                if (!TextUtils.isEmpty(val$a.d_3))
                {
                    val$a.l.setEndTime(b.a());
                    val$a.l.setWholeMS(String.valueOf(System.currentTimeMillis() - b.a(val$a.l.getStartTime())));
                    val$a.l.setSuccess(true);
                    com.mobile.auth.gatewayauth.d.a.a(val$a.c_3).a(val$a.l, val$a.d_3, val$a.a_3);
                    VaildRequest vaildrequest = new VaildRequest();
                    vaildrequest.setAccessCode(val$a.d_3);
                    vaildrequest.setCsrf(val$a.m);
                    vaildrequest.setDeviceType(j.a());
                    vaildrequest.setOsType("android");
                    vaildrequest.setVendorKey(val$a.a_3);
                    try
                    {
                        // The request is turned into a string by g.a, encoded as UTF-8, passed
                        // through a.b.a and given to d; any exception goes to n.b and the callback
                        // returns.
                        val$a.d(com.unicom.xiaowo.login.a.b.a(g.a(val$a.c_3, g.a(), vaildrequest).getBytes("UTF-8")));
                        return;
                    }
                    catch (Exception exception1)
                    {
                        n.b(h.a(exception1));
                        return;
                    }
                } else
                if (!TextUtils.isEmpty(val$a.f) && !TextUtils.isEmpty(val$a.e))
                {
                    val$a.l.setEndTime(b.a());
                    val$a.l.setWholeMS(String.valueOf(System.currentTimeMillis() - b.a(val$a.l.getStartTime())));
                    val$a.l.setSuccess(true);
                    com.mobile.auth.gatewayauth.d.a.a(val$a.c_3).a(val$a.l, val$a.d_3, val$a.a_3);
                    // Only mode 4 caches the pre-login values and signals success here; the other
                    // modes continue through f().
                    if (val$a.n_2 == 4)
                    {
                        if (val$a.o == null)
                            val$a.o = new HashMap(4);
                        val$a.o.put("preLoginAccesscode", val$a.e);
                        val$a.o.put("preLoginPhone", val$a.f);
                        val$a.o.put("preLoginVendor", i.a(val$a.c_3));
                        // Expiry is ten minutes ahead: 600000 ms added to the clock, so a time of
                        // 1,000,000 gives 1,600,000.
                        val$a.o.put("preLoginExpiredTime", Long.valueOf(System.currentTimeMillis() + 600000L));
                        val$a.o.put("preLoginValidData", d.a());
                        c.a(val$a.c_3);
                        val$a.h_2.onTokenSuccess("CUCC");
                        return;
                    } else
                    {
                        val$a.f();
                        return;
                    }
                } else
                {
                    // Neither d_3 nor the f and e pair is set, so the result code as a string and
                    // the server message are reported.
                    val$a.a(s, (new StringBuilder()).append("").append(cuccTokenRB.getResultCode()).toString(), (new StringBuilder()).append("获得的手机授权码失败：").append(cuccTokenRB.getResultMsg()).toString());
                    return;
                }
            } else
            {
                val$a.a(s, (new StringBuilder()).append("").append(cuccTokenRB.getResultCode()).toString(), (new StringBuilder()).append("获得的手机授权码失败：").append(cuccTokenRB.getResultMsg()).toString());
                return;
            }
        } else
        {
            // Reached for empty input or a parse failure; the code is empty and the message
            // carries the raw text.
            val$a.a(s, "", (new StringBuilder()).append("获得的手机授权码失败，json解析失败：").append(s).toString());
            return;
        }
    }
}
