package app.network;

import com.solsaro.autopartswharf.vo.ModelIdStringVO;
import com.solsaro.autopartswharf.vo.PartCheckIsInCarVO;
import com.solsaro.autopartswharf.vo.RefreshEpcVO;
import com.solsaro.autopartswharf.vo.VinFacMapListVO;

import l3.a0_2;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Most calls send manufacturerId as a query value next to a JSON body. The calls without it take
 * the body only.
 */
public interface VinPartApi {
    /**
     * ApcFilterApi calls the same path but decodes it as BaseContentVO. Changing the server reply
     * affects both.
     */
    @POST("/api/v1/getapccondvinlistbycompress")
    y3.b_2<VinFacMapListVO> getCondVinListByCompress(@Query("manufacturerId") String manufacturerId,
                                                 @Body a0_2 body);

    @POST("/api/v1/getapcmodelidconcat")
    y3.b_2<ModelIdStringVO> getModelIdConcat(@Query("manufacturerId") String manufacturerId,
                                         @Body a0_2 body);

    @POST("/api/v1/refreshepc")
    y3.b_2<RefreshEpcVO> refreshEpc(@Body a0_2 body);

    /**
     * This path is spelled differently from its siblings and must match the server character for
     * character.
     */
    @POST("/api/v1/getapcvindesclistcompress")
    y3.b_2<VinFacMapListVO> getVinDescList(@Query("manufacturerId") String manufacturerId,
                                        @Body a0_2 body);

    @POST("/api/v1/getapcmainsubgrouplistbycompress")
    y3.b_2<VinFacMapListVO> getMainSubGroupList(@Query("manufacturerId") String manufacturerId,
                                          @Body a0_2 body);

    @POST("/api/v1/getapcimagegroupvinlistbycompress")
    y3.b_2<VinFacMapListVO> getImageGroupVinList(@Query("manufacturerId") String manufacturerId,
                                          @Body a0_2 body);

    @POST("/api/v1/getapcimagepartvinlistbycompress")
    y3.b_2<VinFacMapListVO> getImagePartVinList(@Query("manufacturerId") String manufacturerId,
                                          @Body a0_2 body);

    @POST("/api/v1/getpartbaseinfoforvin")
    y3.b_2<VinFacMapListVO> getPartBaseInfoForVin(@Query("manufacturerId") String manufacturerId,
                                            @Body a0_2 body);

    @POST("/api/v1/isexistspart")
    y3.b_2<PartCheckIsInCarVO> isExistsPart(@Body a0_2 body);

    @POST("/api/v1/getpartgroupneighbor")
    y3.b_2<VinFacMapListVO> getPartGroupNeighbor(@Body a0_2 body);

    /**
     * The body comes before the query parameter here. Parameters are bound by their annotations,
     * so the order does not change the request.
     */
    @POST("/api/v1/getqcjapcrealimage")
    y3.b_2<VinFacMapListVO> getQcjRealImage(@Body a0_2 body,
                                         @Query("manufacturerId") String manufacturerId);

    /**
     * This call is keyed by authId instead of manufacturerId, and the path casing must be kept as
     * written.
     */
    @POST("/api/v1/GetXCRPartGroupList")
    y3.b_2<VinFacMapListVO> getXcrPartGroupList(@Query("authId") String authId,
                                               @Body a0_2 body);

    @POST("/api/v1/getpartgrouplistnew")
    y3.b_2<VinFacMapListVO> getPartGroupListNew(@Body a0_2 body);
}
