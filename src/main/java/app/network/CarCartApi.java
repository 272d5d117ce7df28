package app.network;

import com.solsaro.autopartswharf.vo.BaseVO;
import com.solsaro.autopartswharf.vo.CarBrandListVO;
import com.solsaro.autopartswharf.vo.CarBuyPlannerVO;
import com.solsaro.autopartswharf.vo.CarBuyShareVO;
import com.solsaro.autopartswharf.vo.CarCustomListVO;
import com.solsaro.autopartswharf.vo.CarPlanHistoryVO;
import com.solsaro.autopartswharf.vo.CarShareDetailVO;
import com.solsaro.autopartswharf.vo.CarSupplierListVO;
import com.solsaro.autopartswharf.vo.MainAdFristVO;
import com.solsaro.autopartswharf.vo.MainAdVO;
import com.solsaro.autopartswharf.vo.MyInfoCarBeanVO;
import com.solsaro.autopartswharf.vo.MyInfoStatusVO;
import com.solsaro.autopartswharf.vo.MySalesCarDeleteVO;
import com.solsaro.autopartswharf.vo.MySalesCarListVO;
import com.solsaro.autopartswharf.vo.MySalesCarStatusVO;
import com.solsaro.autopartswharf.vo.MyShopInfoVO;

import l3.a0_2;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CarCartApi {
    @POST("/api/v1/getlicenseinfo")
    y3.b_2<MyInfoStatusVO> getLicenseInfo();

    @POST("/api/v1/getcompanyinfo")
    y3.b_2<MyShopInfoVO> getCompanyInfo();

    @POST("/api/v1/getadvinfo")
    y3.b_2<MainAdVO> getAdvInfo(@Body a0_2 body);

    /**
     * getShare and deleteShare take the same shareId and type pair, with the id as a long. Change
     * both together.
     */
    @POST("/api/v1/getshare")
    y3.b_2<CarShareDetailVO> getShare(@Query("shareId") long shareId, @Query("type") int type);

    @POST("/api/v1/deleteshare")
    y3.b_2<BaseVO> deleteShare(@Query("shareId") long shareId, @Query("type") int type);

    @POST("/api/v1/getinitconfig")
    y3.b_2<MainAdFristVO> getInitConfig();

    @POST("/api/v1/loginout")
    y3.b_2<BaseVO> logout();

    @POST("/api/v1/addsalecart")
    y3.b_2<BaseVO> addSaleCart(@Body a0_2 body);

    /**
     * Updates and deletes for both carts decode into MySalesCarDeleteVO, so one response handler
     * covers all four calls.
     */
    @POST("/api/v1/updatesalecart")
    y3.b_2<MySalesCarDeleteVO> updateSaleCart(@Body a0_2 body);

    @POST("/api/v1/querycurrentcompanyprofitinfo")
    y3.b_2<MyInfoCarBeanVO> queryCompanyProfit();

    /**
     * Sale and buy cart listings share MySalesCarListVO. The filter arrives as a JSON body, not as
     * query values.
     */
    @POST("/api/v1/querysalecart")
    y3.b_2<MySalesCarListVO> querySaleCart(@Body a0_2 body);

    /**
     * If supplierName is null, the query parameter is left out entirely rather than sent empty.
     */
    @POST("/api/v1/querysalepartsupplier")
    y3.b_2<CarCustomListVO> querySaleSupplier(@Query("supplierName") String supplierName);

    /**
     * Cart ids are passed as strings here, while share ids above are longs.
     */
    @POST("/api/v1/deletesalecart")
    y3.b_2<MySalesCarDeleteVO> deleteSaleCart(@Query("saleCartId") String saleCartId);

    @POST("/api/v1/sharesalecart")
    y3.b_2<CarBuyShareVO> shareSaleCart(@Body a0_2 body);

    @POST("/api/v1/querysalecartstatus")
    y3.b_2<MySalesCarStatusVO> querySaleCartStatus();

    /**
     * The buy cart calls mirror the sale cart calls one for one, so changes to one set usually
     * apply to the other.
     */
    @POST("/api/v1/addbuycart")
    y3.b_2<BaseVO> addBuyCart(@Body a0_2 body);

    @POST("/api/v1/updatebuycart")
    y3.b_2<MySalesCarDeleteVO> updateBuyCart(@Body a0_2 body);

    @POST("/api/v1/querycompanycarbean")
    y3.b_2<MyInfoCarBeanVO> queryCompanyCarBean();

    @POST("/api/v1/querybuycart")
    y3.b_2<MySalesCarListVO> queryBuyCart(@Body a0_2 body);

    @POST("/api/v1/querybuypartsupplier")
    y3.b_2<CarSupplierListVO> queryBuySupplier(@Query("supplierName") String supplierName);

    @POST("/api/v1/deletebuycart")
    y3.b_2<MySalesCarDeleteVO> deleteBuyCart(@Query("buyCartId") String buyCartId);

    @POST("/api/v1/sharebuycart")
    y3.b_2<CarBuyShareVO> shareBuyCart(@Body a0_2 body);

    @POST("/api/v1/querybuycartstatus")
    y3.b_2<MySalesCarStatusVO> queryBuyCartStatus();

    @POST("/api/v1/queryshare")
    y3.b_2<CarPlanHistoryVO> queryShare(@Body a0_2 body);

    @POST("/api/v1/querybuyplanner")
    y3.b_2<CarBuyPlannerVO> queryBuyPlanner();

    @POST("/api/v1/querybuybrandname")
    y3.b_2<CarBrandListVO> queryBuyBrandName(@Query("brandName") String brandName);
}
