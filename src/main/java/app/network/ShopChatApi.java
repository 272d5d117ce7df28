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

import l3.a0_2;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Three path families are mixed here: the .jhtml paths, the /tenlanes paths, and one relative
 * path. All are resolved against whatever base URL this interface is built with.
 */
public interface ShopChatApi {
    /**
     * Login and both bind calls decode into LoginCodeVO, so their results can go to one handler.
     */
    @POST("/api/epc/stockshare/user/login.jhtml")
    y3.b_2<LoginCodeVO> login(@Body a0_2 body);

    @POST("/api/epc/stockshare/user/bandMobileOrWx.jhtml")
    y3.b_2<LoginCodeVO> bindMobileOrWx(@Body a0_2 body);

    @POST("/api/epc/stockshare/user/bandEpcShop.jhtml")
    y3.b_2<LoginCodeVO> bindEpcShop(@Body a0_2 body);

    @POST("/api/epc/stockshare/user/addNewShop.jhtml")
    y3.b_2<LoginCodeVO> addNewShop(@Body a0_2 body);

    @POST("/api/epc/stockshare/user/findEpcShopInfoNew.jhtml")
    y3.b_2<LoginGetShopInfoVO> findEpcShopInfo(@Body a0_2 body);

    @POST("/api/epc/stockshare/spEnquiry/bid/chat/sendMsg.jhtml")
    y3.b_2<BaseWharfVO> sendChatMsg(@Body a0_2 body);

    @POST("/api/epc/stockshare/baseInfo/chatGroup/name.jhtml")
    y3.b_2<MainMessageFilterListVO> getChatGroupName(@Body a0_2 body);

    @POST("/api/epc/stockshare/baseInfo/chatGroup/info.jhtml")
    y3.b_2<MyChatGroupInfoVO> getChatGroupInfo(@Body a0_2 body);

    @POST("/api/epc/stockshare/shop/carBean/activityList.jhtml")
    y3.b_2<MainCarBeanVO> getActivityList(@Body a0_2 body);

    @POST("/api/epc/stockshare/shop/myWxShareInfo.jhtml")
    y3.b_2<ShareWinxinVO> getShareWeixinInfo(@Body a0_2 body);

    @POST("/api/epc/stockshare/shop/app/index.jhtml")
    y3.b_2<MainNewUserInfoVO> getShopIndex(@Body a0_2 body);

    @POST("/api/epc/stockshare/user/appUpdate.jhtml")
    y3.b_2<CheckVersionVO> checkAppUpdate(@Body a0_2 body);

    @POST("/api/epc/stockshare/shop/findCustomCommonWordList.jhtml")
    y3.b_2<MessageCommonWordListVO> findCustomCommonWordList(@Body a0_2 body);

    @POST("/api/epc/stockshare/shop/saveCustomCommonWord.jhtml")
    y3.b_2<BaseWharfVO> saveCustomCommonWord(@Body a0_2 body);

    @POST("/api/epc/stockshare/shop/deleteCustomCommonWord.jhtml")
    y3.b_2<BaseWharfVO> deleteCustomCommonWord(@Body a0_2 body);

    @POST("/api/epc/stockshare/enquiry/enquiryPart/manualTranslate.jhtml")
    y3.b_2<BaseWharfVO> manualTranslate(@Body a0_2 body);

    @POST("/api/epc/stockshare/shop/app/refreshToken.jhtml")
    y3.b_2<RefreshUserTokenVO> refreshUserToken(@Body a0_2 body);

    /**
     * This is the only call in this interface sent without a body.
     */
    @POST("/api/epc/stockshare/shop/findShopComplaintReasonList.jhtml")
    y3.b_2<MyChatComplaintReasonVO> findShopComplaintReasonList();

    @POST("/api/epc/stockshare/shop/saveShopComplaint.jhtml")
    y3.b_2<BaseWharfVO> saveShopComplaint(@Body a0_2 body);

    @POST("/api/epc/stockshare/shop/customerService/createChatGroup.jhtml")
    y3.b_2<CreateServiceGroupVO> createChatGroup(@Body a0_2 body);

    /**
     * The message, upload and voice analysis calls all decode into LoginGetCodeVO, whatever the
     * server puts in them.
     */
    @POST("/tenlanes/api/common/sendmessages")
    y3.b_2<LoginGetCodeVO> sendMessages(@Body a0_2 body);

    @POST("/tenlanes/api/common/sendmessagesverify")
    y3.b_2<LoginGetCodeVO> sendMessagesVerify(@Body a0_2 body);

    @POST("/tenlanes/api/common/uploadimage")
    y3.b_2<LoginGetCodeVO> uploadImage(@Body a0_2 body);

    @POST("/tenlanes/api/aiquote/aiunifyvoiceanalysistxt")
    y3.b_2<LoginGetCodeVO> aiUnifyVoiceAnalysis(@Body a0_2 body);

    @POST("/tenlanes/api/tim/createusersig")
    y3.b_2<OrderInitSysBean> createUserSig(@Body a0_2 body);

    /**
     * This is the only path without a leading slash. It is resolved relative to the base URL's
     * path, so the base URL must end with "/" or its last segment is replaced. Both query values
     * go in the URL.
     */
    @POST("v5/rapidauth/validate")
    y3.b_2<TententPhoneCheckVO> validateRapidAuth(@Query("sdkappid") String sdkAppId,
                                               @Query("random") String random,
                                               @Body a0_2 body);
}
