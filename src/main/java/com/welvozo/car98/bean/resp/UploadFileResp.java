/*
 * Nests the result as data.file_url, so a reader checks data for null before taking the address.
 */
package com.welvozo.car98.bean.resp;

/**
 * Answer to a file upload. FileUploader also builds one by hand for direct OSS uploads.
 */
public class UploadFileResp extends BaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * file_url is the address of the uploaded file.
     */
    public static class DataBean {
        /**
         * Named exactly as the JSON key; a hand-built instance sets it through setFile_url.
         */
        private String file_url;

        public String getFile_url() {
            return file_url;
        }

        public void setFile_url(String file_url) {
            this.file_url = file_url;
        }
    }
}
