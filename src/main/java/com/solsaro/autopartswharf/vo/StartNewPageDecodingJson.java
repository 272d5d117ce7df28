/*
 * Holds the parameters of a page start: a vin, an enquiry id and enquiry part id, a vin source, a
 * type, and a nested CarInfo of eleven string fields. Values are read only through getters and
 * stay null or 0 unless set by reflection.
 */
package com.solsaro.autopartswharf.vo;

public class StartNewPageDecodingJson {
    private String vin;
    /**
     * enquiryId is a long and reads 0 when absent, while enquiryPartId is a string and reads null.
     */
    private long enquiryId;
    private String enquiryPartId;
    private String vinSource;
    private String type;
    private CarInfo carInfo;

    public String getVin() {
        return vin;
    }

    public long getEnquiryId() {
        return enquiryId;
    }

    public String getEnquiryPartId() {
        return enquiryPartId;
    }

    public String getVinSource() {
        return vinSource;
    }

    public String getType() {
        return type;
    }

    public CarInfo getCarInfo() {
        return carInfo;
    }

    /**
     * Every CarInfo field, the ids and model year included, is a string, so they are compared as
     * text, not as numbers.
     */
    public static class CarInfo {
        private String vehicleName;
        private String models;
        private String modelYear;
        private String brandId;
        private String brandName;
        private String seriesId;
        private String seriesName;
        private String manufacturerId;
        private String modelCondition;
        private String groupId;
        private String facType;

        public String getVehicleName() {
            return vehicleName;
        }

        public String getModels() {
            return models;
        }

        public String getModelYear() {
            return modelYear;
        }

        public String getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getSeriesId() {
            return seriesId;
        }

        public String getSeriesName() {
            return seriesName;
        }

        public String getManufacturerId() {
            return manufacturerId;
        }

        public String getModelCondition() {
            return modelCondition;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getFacType() {
            return facType;
        }
    }
}
