/*
 * Carries a nested Object with a dirty flag and six URL strings, each stored and returned
 * unchanged by its accessor pair. The outer entity holds one Object reference that is null until
 * setObject runs. Because Object is a non-static inner class, it is built as entity.new Object(),
 * and in this file the name Object shadows java.lang.Object.
 */
package com.priralia.medicine.entities;

public class MyCertificatesEntity extends BaseEntity {
   private Object object;

   public void setObject(Object object){
    this.object = object;
   }


   public Object getObject(){
    return this.object;
   }

   public class Object {
    private boolean dirty;

    /**
     * Each URL field is a plain string with no format check and is null if never set, so callers
     * must test for null before using it.
     */
    private String educationUrl;

    private String identityNegativeUrl;

    private String charteredUrl;

    private String identityPositiveUrl;

    private String degreeUrl;

    private String positionalTitlesUrl;

    public void setDirty(boolean dirty){
        this.dirty = dirty;
    }


     public boolean getDirty(){
        return this.dirty;
    }

    public void setEducationUrl(String educationUrl){
        this.educationUrl = educationUrl;
    }


     public String getEducationUrl(){
        return this.educationUrl;
    }

    public void setIdentityNegativeUrl(String identityNegativeUrl){
        this.identityNegativeUrl = identityNegativeUrl;
    }


     public String getIdentityNegativeUrl(){
        return this.identityNegativeUrl;
    }

    public void setCharteredUrl(String charteredUrl){
        this.charteredUrl = charteredUrl;
    }


     public String getCharteredUrl(){
        return this.charteredUrl;
    }

    public void setIdentityPositiveUrl(String identityPositiveUrl){
        this.identityPositiveUrl = identityPositiveUrl;
    }


     public String getIdentityPositiveUrl(){
        return this.identityPositiveUrl;
    }

    public void setDegreeUrl(String degreeUrl){
        this.degreeUrl = degreeUrl;
    }


     public String getDegreeUrl(){
        return this.degreeUrl;
    }

    public void setPositionalTitlesUrl(String positionalTitlesUrl){
        this.positionalTitlesUrl = positionalTitlesUrl;
    }


     public String getPositionalTitlesUrl(){
        return this.positionalTitlesUrl;
    }

   }
}
