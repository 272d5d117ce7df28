/*
 * Retrofit calls for shop accounts, chat groups, common words, complaints, app updates and token
 * refresh under one path family. A second family covers messaging, image upload, voice analysis
 * and signature creation, and one more call does rapid-auth validation. Several endpoints share
 * the LoginCodeVO, BaseWharfVO or LoginGetCodeVO response types, so different calls parse into the
 * same class. Only validateRapidAuth uses a relative path and query parameters. Every call except
 * findShopComplaintReasonList sends a request body.
 */
package app.network;

import com.solsaro.autopartswharf.vo.BaseWharfVO;
import com.solsaro.autopartswharf.vo.CheckVersionVO;
import com.solsaro.autopartswharf.vo.CreateServiceGroupVO;
import com.solsaro.autopartswharf.vo.LoginCodeVO;
import com.solsaro.autopartswharf.vo.LoginGetCodeVO;
import com.solsaro.autopartswharf.vo.LoginGetShopInfoVO;
import com.solsaro.autopartswharf.vo.MainCarBeanVO;
import com.solsaro.autopartswharf.vo.MainMessageFilterListVO;
import com.solsaro.autopartswharf.vo.MainNewUserInfoVO;
import com.solsaro.autopartswharf.vo.MessageCommonWordListVO;
import com.solsaro.autopartswharf.vo.MyChatComplaintReasonVO;
import com.solsaro.autopartswharf.vo.MyChatGroupInfoVO;
import com.solsaro.autopartswharf.vo.OrderInitSysBean;
import com.solsaro.autopartswharf.vo.RefreshUserTokenVO;
import com.solsaro.autopartswharf.vo.ShareWinxinVO;
import com.solsaro.autopartswharf.vo.TententPhoneCheckVO;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ShopChatApi {
    /**
     * login and the three binding and shop-creation calls below all parse into LoginCodeVO, so one
     * result type covers sign-in, binding and shop creation.
     */
    @POST("/api/epc/stockshare/user/login.jhtml")
    retrofit2.Call<LoginCodeVO> login(@Body RequestBody body);

    @POST("/api/epc/stockshare/user/bandMobileOrWx.jhtml")
    retrofit2.Call<LoginCodeVO> bindMobileOrWx(@Body RequestBody body);

    @POST("/api/epc/stockshare/user/bandEpcShop.jhtml")
    retrofit2.Call<LoginCodeVO> bindEpcShop(@Body RequestBody body);

    @POST("/api/epc/stockshare/user/addNewShop.jhtml")
    retrofit2.Call<LoginCodeVO> addNewShop(@Body RequestBody body);

    @POST("/api/epc/stockshare/user/findEpcShopInfoNew.jhtml")
    retrofit2.Call<LoginGetShopInfoVO> findEpcShopInfo(@Body RequestBody body);

    @POST("/api/epc/stockshare/spEnquiry/bid/chat/sendMsg.jhtml")
    retrofit2.Call<BaseWharfVO> sendChatMsg(@Body RequestBody body);

    @POST("/api/epc/stockshare/baseInfo/chatGroup/name.jhtml")
    retrofit2.Call<MainMessageFilterListVO> getChatGroupName(@Body RequestBody body);

    @POST("/api/epc/stockshare/baseInfo/chatGroup/info.jhtml")
    retrofit2.Call<MyChatGroupInfoVO> getChatGroupInfo(@Body RequestBody body);

    @POST("/api/epc/stockshare/shop/carBean/activityList.jhtml")
    retrofit2.Call<MainCarBeanVO> getActivityList(@Body RequestBody body);

    @POST("/api/epc/stockshare/shop/myWxShareInfo.jhtml")
    retrofit2.Call<ShareWinxinVO> getShareWeixinInfo(@Body RequestBody body);

    @POST("/api/epc/stockshare/shop/app/index.jhtml")
    retrofit2.Call<MainNewUserInfoVO> getShopIndex(@Body RequestBody body);

    @POST("/api/epc/stockshare/user/appUpdate.jhtml")
    retrofit2.Call<CheckVersionVO> checkAppUpdate(@Body RequestBody body);

    @POST("/api/epc/stockshare/shop/findCustomCommonWordList.jhtml")
    retrofit2.Call<MessageCommonWordListVO> findCustomCommonWordList(@Body RequestBody body);

    @POST("/api/epc/stockshare/shop/saveCustomCommonWord.jhtml")
    retrofit2.Call<BaseWharfVO> saveCustomCommonWord(@Body RequestBody body);

    @POST("/api/epc/stockshare/shop/deleteCustomCommonWord.jhtml")
    retrofit2.Call<BaseWharfVO> deleteCustomCommonWord(@Body RequestBody body);

    @POST("/api/epc/stockshare/enquiry/enquiryPart/manualTranslate.jhtml")
    retrofit2.Call<BaseWharfVO> manualTranslate(@Body RequestBody body);

    /**
     * This token refresh takes a body and returns RefreshUserTokenVO, unlike the body-less
     * refreshToken in LicenseApi.
     */
    @POST("/api/epc/stockshare/shop/app/refreshToken.jhtml")
    retrofit2.Call<RefreshUserTokenVO> refreshUserToken(@Body RequestBody body);

    /**
     * The only call here without parameters; Retrofit sends it with an empty POST body.
     */
    @POST("/api/epc/stockshare/shop/findShopComplaintReasonList.jhtml")
    retrofit2.Call<MyChatComplaintReasonVO> findShopComplaintReasonList();

    @POST("/api/epc/stockshare/shop/saveShopComplaint.jhtml")
    retrofit2.Call<BaseWharfVO> saveShopComplaint(@Body RequestBody body);

    @POST("/api/epc/stockshare/shop/customerService/createChatGroup.jhtml")
    retrofit2.Call<CreateServiceGroupVO> createChatGroup(@Body RequestBody body);

    /**
     * The /tenlanes paths begin with a slash, so Retrofit keeps only the host of the base URL.
     * This call and the next three share LoginGetCodeVO as their response type.
     */
    @POST("/tenlanes/api/common/sendmessages")
    retrofit2.Call<LoginGetCodeVO> sendMessages(@Body RequestBody body);

    @POST("/tenlanes/api/common/sendmessagesverify")
    retrofit2.Call<LoginGetCodeVO> sendMessagesVerify(@Body RequestBody body);

    @POST("/tenlanes/api/common/uploadimage")
    retrofit2.Call<LoginGetCodeVO> uploadImage(@Body RequestBody body);

    @POST("/tenlanes/api/aiquote/aiunifyvoiceanalysistxt")
    retrofit2.Call<LoginGetCodeVO> aiUnifyVoiceAnalysis(@Body RequestBody body);

    @POST("/tenlanes/api/tim/createusersig")
    retrofit2.Call<OrderInitSysBean> createUserSig(@Body RequestBody body);

    /**
     * Without a leading slash, this path is resolved against the full base URL with its path
     * included, not just the host as for the slash-prefixed paths above. A null sdkAppId or random
     * drops that query parameter.
     */
    @POST("v5/rapidauth/validate")
    retrofit2.Call<TententPhoneCheckVO> validateRapidAuth(@Query("sdkappid") String sdkAppId,
                                               @Query("random") String random,
                                               @Body RequestBody body);
}
