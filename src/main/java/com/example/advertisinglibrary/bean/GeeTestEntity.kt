/*
 * Carries the values from a captcha check (id, lot number, pass token, generation time and output)
 * as non-null strings that start empty; toString prints all five.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

class GeeTestEntity : Serializable {

    var captcha_id: String = ""
    var lot_number: String = ""
    var pass_token: String = ""
    var gen_time: String = ""
    var captcha_output: String = ""

    override fun toString(): String {
        return "GeeTestEntity(captcha_id=$captcha_id, lot_number=$lot_number, pass_token=$pass_token, gen_time=$gen_time, captcha_output=$captcha_output)"
    }


}
