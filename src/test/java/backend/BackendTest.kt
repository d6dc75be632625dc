/*
 * Runs against the backend replacement through the app's API service and view models: one test
 * logs in, earns a rewarded-video payout, withdraws it and checks the coins and the wallet; the
 * other checks that a forged signature is refused with 422 and a missing token with 401. The
 * view-model calls answer later, so each is followed by settle(800) before its result value is
 * read.
 */
package backend

import com.example.advertisinglibrary.AppTest
import com.example.advertisinglibrary.activity.LoginViewModel
import com.example.advertisinglibrary.activity.WithViewModel
import com.example.advertisinglibrary.config.AdPostConfig
import com.example.advertisinglibrary.fragment.RedPacketViewModel
import com.example.advertisinglibrary.util.AdManager
import com.example.advertisinglibrary.util.AdPreferences
import com.yang.http.RetrofitClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The backend replacement driven through the app's own AdApiService and view models. */
class BackendTest : AppTest() {

    @Test
    fun loginRewardAndWithdrawal() {
        val prefs = AdPreferences.getInstance()
        runBlocking {
            prefs.saveSettingEntity(api.getSettings().data)
            prefs.saveAdSetting(api.getAdModelConfigs().data)
        }
        val login = LoginViewModel()
        login.postOauthLogin("device-b", "", "uuid")
        settle(800)
        val user = login.getPostHttpResult().value!!
        // From here on, each request made through the view models or the api carries the login's
        // token as a default header.
        RetrofitClient.addDefaultHeader("Authorization", "Bearer ${user.access_token}")

        // A rewarded video at eCPM 20000 and reward rate 1.5 is worth 3000 coins (0.3 yuan).
        AdManager.reportEcpm(20000, AdPostConfig.stimulateType, "激励视频")
        val reward = RedPacketViewModel()
        reward.postAdreWards()
        settle(800)
        assertEquals(3000, reward.postAdreWardsResult.value!!.coins)
        reward.postAdreWardsReceive()
        settle(800)
        assertEquals("红包已成功领取", reward.postAdWardsReceiveResult.value)

        val withdraw = WithViewModel()
        withdraw.postWithdrawalApply("1")
        settle(800)
        assertEquals("提现申请已提交", withdraw.postApplyResult.value)
        runBlocking {
            // After the 3000 coins are withdrawn nothing is left to withdraw, and the wallet shows
            // the 0.30 yuan taken out.
            assertEquals(0, api.getUserInfo().data.withdrawable_coins)
            assertEquals("0.30", api.getWalletOutcomes().data.total)
        }
    }

    @Test
    fun refusesAForgedSignatureAndAMissingToken() = runBlocking {
        signIn()
        val views = "[{\"admodel_id\":\"2\",\"adtype_id\":\"2\",\"ecpm\":\"20000\",\"displayed_at\":\"1\"}]"
        // The signature is 32 '0' characters, which does not match the details, so the server
        // answers 422.
        val forged = mapOf("details" to views, "token" to "t", "timestamp" to 1, "signature" to "0".repeat(32))
        assertEquals(422, api.postAdRewards(encrypted(forged)).code)
        // Receiving after the refused report credits nothing, so withdrawable coins stay at 0.
        api.receiveAdRewards()
        assertEquals(0, api.getUserInfo().data.withdrawable_coins)

        // Without the Authorization header the next call is unauthenticated and answers 401.
        RetrofitClient.mDefaultHeader.remove("Authorization")
        assertEquals(401, api.getWalletOutcomes().code)
    }
}
