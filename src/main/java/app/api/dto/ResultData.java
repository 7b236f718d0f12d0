/*
 * A read-only Gson view of a result object: Gson fills the fields from JSON, and callers read them
 * through getters, since no setters or constructor are declared. Apr is a boxed Boolean, so it is
 * null when its key is missing, while the primitive ResIdTipDoc reads 0.
 */
package app.api.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultData{

/**
 * Callers that unbox getApr() into a boolean must check for null first, since a missing key leaves
 * it null.
 */
@SerializedName("Apr")
@Expose
private Boolean Apr;

@SerializedName("Col")
@Expose
private String Col;

@SerializedName("IdMob")
@Expose
private String IdMob;

@SerializedName("Mar")
@Expose
private String Mar;

@SerializedName("Mod")
@Expose
private String Mod;

@SerializedName("Mov1")
@Expose
private String Mov1;

@SerializedName("Mov2")
@Expose
private String Mov2;

@SerializedName("Obs")
@Expose
private String Obs;

@SerializedName("Pla")
@Expose
private String Pla;

@SerializedName("ResApeMat")
@Expose
private String ResApeMat;

@SerializedName("ResApePat")
@Expose
private String ResApePat;

@SerializedName("ResIdTipDoc")
@Expose
private int ResIdTipDoc;

@SerializedName("ResNom")
@Expose
private String ResNom;

@SerializedName("ResNumDocIden")
@Expose
private String ResNumDocIden;

@SerializedName("ResTipDocIde")
@Expose
private String ResTipDocIde;


public Boolean getApr(){
return this.Apr;
}
public String getCol(){
return this.Col;
}
public String getIdMob(){
    return this.IdMob;
}
public String getMar(){
return this.Mar;
}
public String getMod(){
return this.Mod;
}
public String getMov1(){
return this.Mov1;
}
public String getMov2(){
return this.Mov2;
}
/**
 * getObd returns the Obs field, the value read from the JSON key Obs.
 */
public String getObd(){
return this.Obs;
}
public String getPla(){
return this.Pla;
}
public String getResApeMat(){
return this.ResApeMat;
}
public String getResApePat(){
return this.ResApePat;
}
public int getResIdTipDoc(){
return this.ResIdTipDoc;
}
public String getResNom(){
return this.ResNom;
}
public String getResNumDocIden(){
return this.ResNumDocIden;
}
public String getResTipDocIde(){
return this.ResTipDocIde;
}
}
