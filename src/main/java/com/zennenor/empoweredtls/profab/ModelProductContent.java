package com.zennenor.empoweredtls.profab;

/**
 * One "Contents"/"FilePath" row of the product content reply, filled by hand from the JSON.
 */
public class ModelProductContent {
    private String contents;
    private String filePath;

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
