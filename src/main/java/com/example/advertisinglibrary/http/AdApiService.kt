/*
 * Declares the Retrofit contract the library uses to reach its backend: user info and login,
 * settings and home items, ad types and ad model configs, ad rewards, earnings, wallet records,
 * withdrawals, group binding and prepay, and the popularize pages. Every call is a suspend
 * function, so callers run it from a coroutine. Retrofit then returns the decoded body, or throws
 * on a network failure or a non-2xx HTTP status. Each result arrives inside BaseHttpEntity, which
 * callers unwrap to reach the typed payload. Every declaration carries the same JSON content-type
 * and zh-CN language headers.
 */
package com.example.advertisinglibrary.http

import com.example.advertisinglibrary.bean.AdSettingBaseEntity
import com.example.advertisinglibrary.bean.AdTypesEntity
import com.example.advertisinglibrary.bean.AdrewardsEntity
import com.example.advertisinglibrary.bean.BaseHttpEntity
import com.example.advertisinglibrary.bean.GroupSummaryEntity
import com.example.advertisinglibrary.bean.HomeItemBean
import com.example.advertisinglibrary.bean.IncomeExpenditureListEntity
import com.example.advertisinglibrary.bean.InviteCodeEntity
import com.example.advertisinglibrary.bean.PayOrderEntity
import com.example.advertisinglibrary.bean.PopularizeBillsEntity
import com.example.advertisinglibrary.bean.PopularizeCommissionsEntity
import com.example.advertisinglibrary.bean.PopularizeDisciplesEntity
import com.example.advertisinglibrary.bean.PopularizeInvitesEntity
import com.example.advertisinglibrary.bean.PopularizePurseEntity
import com.example.advertisinglibrary.bean.PopularizeSummaryEntity
import com.example.advertisinglibrary.bean.SettingEntity
import com.example.advertisinglibrary.bean.UserDataEntity
import com.example.advertisinglibrary.bean.UserEarningsEntity
import com.example.advertisinglibrary.bean.UserLoginEntity

import java.util.ArrayList

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Each path begins with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path segment that URL carries.
 */
interface AdApiService {
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @GET("/api/auth/userinfo")
    suspend fun getUserInfo(): BaseHttpEntity<UserLoginEntity>

    /**
     * The body is a prebuilt RequestBody rather than an object. The caller must serialize the
     * credentials to JSON before calling, and despite the parameter name jsonStr, no String is
     * accepted.
     */
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @POST("/api/auth/login")
    suspend fun login(@Body jsonStr: RequestBody): BaseHttpEntity<UserDataEntity>

    /**
     * Same request and result shape as login, sent to the OAuth path; both yield UserDataEntity.
     */
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @POST("/api/oauth/login")
    suspend fun oauthLogin(@Body jsonStr: RequestBody): BaseHttpEntity<UserDataEntity>

    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @GET("/api/settings")
    suspend fun getSettings(): BaseHttpEntity<SettingEntity>

    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @GET("/api/app/list")
    suspend fun getHomeItems(): BaseHttpEntity<ArrayList<HomeItemBean>>

    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @GET("/api/adtypes/list")
    suspend fun getAdTypes(): BaseHttpEntity<ArrayList<AdTypesEntity>>

    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @GET("/api/user/earnings")
    suspend fun getUserEarnings(): BaseHttpEntity<UserEarningsEntity>

    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @GET("/api/user/invite-code?")
    suspend fun getInviteCode(): BaseHttpEntity<InviteCodeEntity>

    /**
     * This call and the others typed BaseHttpEntity<Any> give no shaped payload, so callers can
     * only act on the wrapper itself.
     */
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @POST("/group/mine/apply")
    suspend fun applyGroupMine(@Body jsonStr: RequestBody): BaseHttpEntity<Any>

    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @POST("/api/user/alinfo")
    suspend fun postAlInfo(@Body jsonStr: RequestBody): BaseHttpEntity<Any>

    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @POST("/api/withdrawal/apply")
    suspend fun applyWithdrawal(@Body jsonStr: RequestBody): BaseHttpEntity<Any>

    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @POST("/api/adrewards")
    suspend fun postAdRewards(@Body jsonStr: RequestBody): BaseHttpEntity<AdrewardsEntity>

    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @POST("/api/adrewards/receive")
    suspend fun receiveAdRewards(): BaseHttpEntity<Any>

    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @GET("/group/summary/preview")
    suspend fun getGroupSummaryPreview(): BaseHttpEntity<GroupSummaryEntity>

    /**
     * Binding a group returns the same UserDataEntity type as the two login calls.
     */
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @POST("/api/group/bind")
    suspend fun bindGroup(@Body jsonStr: RequestBody): BaseHttpEntity<UserDataEntity>

    /**
     * Incomes and outcomes (below) share IncomeExpenditureListEntity, so one parser or adapter can
     * handle either list.
     */
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @GET("/api/wallet/incomes")
    suspend fun getWalletIncomes(): BaseHttpEntity<IncomeExpenditureListEntity>

    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @GET("/api/wallet/outcomes")
    suspend fun getWalletOutcomes(): BaseHttpEntity<IncomeExpenditureListEntity>

    /**
     * This call and the popularize calls that follow are parameterless GETs, each decoding into
     * its own Popularize entity type.
     */
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @GET("/api/popularize/purse")
    suspend fun getPopularizePurse(): BaseHttpEntity<PopularizePurseEntity>

    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @GET("/api/popularize/bills")
    suspend fun getPopularizeBills(): BaseHttpEntity<PopularizeBillsEntity>

    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @GET("/api/popularize/summary")
    suspend fun getPopularizeSummary(): BaseHttpEntity<PopularizeSummaryEntity>

    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @GET("/api/popularize/disciples")
    suspend fun getPopularizeDisciples(): BaseHttpEntity<PopularizeDisciplesEntity>

    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @GET("/api/popularize/commissions")
    suspend fun getPopularizeCommissions(): BaseHttpEntity<PopularizeCommissionsEntity>

    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @GET("/api/popularize/invites")
    suspend fun getPopularizeInvites(): BaseHttpEntity<PopularizeInvitesEntity>

    /**
     * Ad model configs decode into AdSettingBaseEntity, which is a separate type from the
     * SettingEntity returned by getSettings.
     */
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @GET("/api/admodel/configs")
    suspend fun getAdModelConfigs(): BaseHttpEntity<AdSettingBaseEntity>

    /**
     * Prepay posts an order body built by the caller, as with the other POSTs, and returns a
     * PayOrderEntity.
     */
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @POST("/api/group/prepay")
    suspend fun prepayGroupOrder(@Body jsonStr: RequestBody): BaseHttpEntity<PayOrderEntity>

}
