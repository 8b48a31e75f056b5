/*
 * Fetches the XML response that a parser subclass reads, in one of two modes chosen by the
 * constructor. The single-argument constructor only stores a URL, and a connection to it is opened
 * each time getInputStream is called. The constructor with parameters sends a form-encoded POST at
 * once, buffers the whole body in memory and shuts the client down. The porPost flag records the
 * mode so getInputStream knows which source to return, and the tag-name constants are shared with
 * subclasses that match element names against them.
 */
package com.dalnovex;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public abstract class BaseFeedParser implements FeedParser {

	// names of the XML tags
	static final String VERSION = "version";
	static final String USUARIO = "usuario";
	static final String ERROR = "error";
	static final String MATRICULA = "matricula";
	static final String CREDITO = "credito";
	static final String NUMERO = "numero";
	static final String WALLET  = "address";
	static final String APUESTA0  = "apuesta0";
	static final String APUESTA1  = "apuesta1";
	static final String SEGURO = "seguro";
	static final String STACTUAL = "stactual";
	static final String STSIGUIENTE = "stsiguiente"; 
	static final String MANODEALER = "manodealer"; 
	static final String MANOPLAYER0 = "manoplayer0"; 
	static final String MANOPLAYER1 = "manoplayer1";
	static final String MANOACTIVA = "manoactiva";
	static final String RESULTADOMANO0 = "resultadomano0"; 
	static final String RESULTADOMANO1 = "resultadomano1"; 
	static final String PUNTOS0 = "puntos0";
	static final String PUNTOS1 = "puntos1";
	static final String PUNTOSDEALER = "puntosdealer";
	static final String SSO = "sso";
	
	
	
	
	/**
	 * Only one of these two is non-null: feedUrl in GET mode, miResponseStream in POST mode.
	 */
	private final URL feedUrl;
	private final InputStream miResponseStream;
	
	private boolean porPost=false;

	
	/**
	 * No network access happens here; a string that is not a valid URL, such as one without a
	 * scheme, ends in a RuntimeException wrapping the MalformedURLException.
	 */
	protected BaseFeedParser(String feedUrl){
		Log.w("","**** VAMOS A PARSEAR UNA URL:("+feedUrl+")");
		try {
			// Both fields are final, so each constructor must assign this one even when its mode
			// does not use it.
			this.miResponseStream = null;
			this.feedUrl = new URL(feedUrl); 
			this.porPost=false;
			Log.w("","CREADA URL!!!!!");
		} catch (MalformedURLException e) {
			Log.w("","EXCEPCION!!!!!");
			throw new RuntimeException(e);
		}				
	}
	
    protected BaseFeedParser(String feedUrl, List<NameValuePair> mParams) {
    	Log.w("","**** VAMOS A PARSEAR UNA URL:("+feedUrl+")");
  		this.feedUrl = null; 
  		DefaultHttpClient mHttpClient = new DefaultHttpClient();
  		try {  
              HttpPost mPost = new HttpPost(feedUrl);
              
              UrlEncodedFormEntity formEntity;
  			formEntity = new UrlEncodedFormEntity(mParams);
              
              mPost.setEntity(formEntity);
                            
              Log.w("","POST BASE FEED PARSER 1");
              // The request runs inside the constructor, so building a POST parser blocks on the
              // network, and any failure surfaces as a RuntimeException.
              HttpResponse httpResponse = mHttpClient.execute(mPost);
              Log.w("","POST BASE FEED PARSER 2");
              HttpEntity entity = httpResponse.getEntity();
              Log.w("","POST BASE FEED PARSER 3");
              // The response body is read into memory for a later parse, so the connection can
              // be shut down below.
              this.miResponseStream =  new BufferedHttpEntity(entity).getContent();
              this.porPost=true;
              
            Log.w("","CREADA URL!!!!!");
          } catch (Exception e) {  		  
  			Log.w("","EXCEPCION 1!!!!!"+e.toString());
              throw new RuntimeException(e);
          } finally {
              // Runs on success and failure alike; the body was already copied into memory above,
              // so shutting down the connection does not cut off the later read.
              mHttpClient.getConnectionManager().shutdown();
          }
  		Log.w("","**** VAMOS A PARSEAR UNA URL 2:("+feedUrl+")");
	}
    
    /**
     * In POST mode this returns the stored buffered stream with no network access. In GET mode an
     * IOException from opening the URL yields null, so callers must handle a null stream.
     */
    protected InputStream getInputStream() {
		InputStream devolver=null;
		try {
			if(this.porPost){				
				Log.w("","INTENTAR INPUT STREAM POR POST");
				devolver=this.miResponseStream;				
				Log.w("","INPUT STREAM POR POST");
			}else {
				Log.w("","INTENTAR INPUT STREAM SIN POST");
				devolver= feedUrl.openConnection().getInputStream();			
				Log.w("","INPUT STREAM SIN POST");
			}
		} catch (IOException e) {
			Log.w("","ERR0R EN GETINPUTSTREAM");
			return null;
		}
		return devolver;
		
	}
}
