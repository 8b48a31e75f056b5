/*
 * Turns the XML fetched by BaseFeedParser into a list of Message objects through a DOM tree. parse
 * takes the input stream from the base class, builds the document, then fills one Message from the
 * child elements of each sso element, in document order. Each child whose name matches a tag
 * constant, ignoring case, has its first child's node value passed to the matching setter, which
 * trims it. A failure on a single field is logged and skipped, while failure of the whole parse
 * makes parse return null. MyErrorHandler logs parser errors and warnings.
 */
package com.dalnovex;

import android.util.Log;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.NameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;

public class DomFeedParser extends BaseFeedParser {

	public DomFeedParser(String feedUrl) {
		super(feedUrl);
	}
	
	public DomFeedParser(String feedUrl, List<NameValuePair> mParams) {
		super(feedUrl, mParams);
	}

	/**
	 * Returns an empty list when the document has no sso elements, and null when the stream cannot
	 * be parsed. Example: <sso><usuario> u1 </usuario><credito/></sso> gives one Message with
	 * usuario "u1" and credito left unset.
	 */
	public List<Message> parse() {		   		
		
		Document document = null;
		Message currentMessage = null;
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance(); 
		List<Message> messages = new ArrayList<Message>();
		// Coalescing turns CDATA sections into text merged with the text next to them, so the
		// first child of a tag holds its whole value rather than only the part before a CDATA
		// block.
		f.setCoalescing(true);
		f.setIgnoringComments(true);
		f.setIgnoringElementContentWhitespace(true);
        try {
			DocumentBuilder builder;
			MyErrorHandler errorHandler = new MyErrorHandler();
            builder = f.newDocumentBuilder();
            builder.setErrorHandler(errorHandler);
            // external entities resolve to empty content instead of being fetched
            builder.setEntityResolver(new EntityResolver() {
            	public InputSource resolveEntity(String publicId, String systemId) {
            		return new InputSource(new StringReader(""));
            	}
            });
            
            try{
            	// getInputStream may return null; DocumentBuilder.parse then throws, and the catch
            	// below leaves document null.
            	document = builder.parse(getInputStream());
            }							          			
            catch(Exception e){
            	Log.w("","Got an Exception in DomFeedParser: " +
            			e.getMessage());            			
            	document=null;
            }
            
            
            // A null document makes this line throw, and the outer catch turns that into a null
            // result. getElementsByTagName finds sso at any depth below the root but not the root
            // itself, and this name match is case-sensitive, unlike the child names below.
            NodeList nl = document.getDocumentElement().getElementsByTagName(SSO);
    		for (int i=0 ; i<nl.getLength(); i++) {
    			// The children include text nodes, such as whitespace between tags; their names
    			// start with '#', so they match none of the constants and fall through.
    			NodeList dato= nl.item(i).getChildNodes(); 
    			// A new Message for each sso element; if a tag appears twice in one element, the
    			// later value overwrites the earlier one.
    			currentMessage=new Message();
    			for (int j=0;j<dato.getLength();j++){
    				Node n=dato.item(j);
    				// This try covers one child only: an element with no content has a null first
    				// child, and the resulting NullPointerException skips that field while the
    				// loop goes on to the next child.
    				try {
    				String nombre=n.getNodeName();
    				if ( nombre != null){    					    				    					
    					if( nombre.equalsIgnoreCase(USUARIO) ) {                                               
        					currentMessage.setUsuario(n.getFirstChild().getNodeValue());
        				}    					
	    				else if (nombre.equalsIgnoreCase(ERROR) ) {                                          
	    					currentMessage.setError(n.getFirstChild().getNodeValue());
	    				}	    				
	    				else if (nombre.equalsIgnoreCase(MATRICULA) ) {                                          
	    					currentMessage.setMatricula(n.getFirstChild().getNodeValue());
	    				}	    				
	    				else if (nombre.equalsIgnoreCase(CREDITO) ) {                                          
	    					currentMessage.setCredito(n.getFirstChild().getNodeValue());
	    				}
	    				else if (nombre.equalsIgnoreCase(NUMERO) ) {                                          
	    					currentMessage.setNumero(n.getFirstChild().getNodeValue());
	    				}
	    				else if (nombre.equalsIgnoreCase(VERSION) ) {                                          
	    					currentMessage.setVersion(n.getFirstChild().getNodeValue());
	    				}
	    				else if (nombre.equalsIgnoreCase(WALLET) ) {                                          
	    					currentMessage.setWallet(n.getFirstChild().getNodeValue());
	    				}	    				
	    				else if (nombre.equalsIgnoreCase(APUESTA0) ) {                                          
	    					currentMessage.setApuesta0(n.getFirstChild().getNodeValue());
	    				}
	    				else if (nombre.equalsIgnoreCase(APUESTA1) ) {                                          
	    					currentMessage.setApuesta1(n.getFirstChild().getNodeValue());
	    				}
	    				else if (nombre.equalsIgnoreCase(SEGURO) ) {                                          
	    					currentMessage.setSeguro(n.getFirstChild().getNodeValue());
	    				}    				
	    				else if (nombre.equalsIgnoreCase(STACTUAL) ) {                                          
	    					currentMessage.setStactual(n.getFirstChild().getNodeValue());
	    				}
	    				else if (nombre.equalsIgnoreCase(STSIGUIENTE) ) {                                          
	    					currentMessage.setStsiguiente(n.getFirstChild().getNodeValue());
	    				}
	    				else if (nombre.equalsIgnoreCase(MANODEALER) ) {                                          
	    					currentMessage.setManoDealer(n.getFirstChild().getNodeValue());
	    				}
	    				else if (nombre.equalsIgnoreCase(MANOPLAYER0) ) {                                          
	    					currentMessage.setManoPlayer0(n.getFirstChild().getNodeValue());
	    				}
	    				else if (nombre.equalsIgnoreCase(MANOPLAYER1) ) {                                          
	    					currentMessage.setManoPlayer1(n.getFirstChild().getNodeValue());
	    				}
	    				else if (nombre.equalsIgnoreCase(MANOACTIVA) ) {                                          
	    					currentMessage.setManoactiva(n.getFirstChild().getNodeValue());
	    				}
	    				else if (nombre.equalsIgnoreCase(RESULTADOMANO0) ) {                                          
	    					currentMessage.setResultadoMano0(n.getFirstChild().getNodeValue());
	    				}
	    				else if (nombre.equalsIgnoreCase(RESULTADOMANO1) ) {                                          
	    					currentMessage.setResultadoMano1(n.getFirstChild().getNodeValue());
	    				}
	    				else if (nombre.equalsIgnoreCase(PUNTOS0) ) {                                          
	    					currentMessage.setPuntos0(n.getFirstChild().getNodeValue());
	    				}
	    				else if (nombre.equalsIgnoreCase(PUNTOS1) ) {                                          
	    					currentMessage.setPuntos1(n.getFirstChild().getNodeValue());
	    				}
	    				else if (nombre.equalsIgnoreCase(PUNTOSDEALER) ) {                                          
	    					currentMessage.setPuntosDealer(n.getFirstChild().getNodeValue());
	    				}	    				
    				}
    				} catch(Exception e){
    					Log.w("","Error al parsear este item, continuamos");
    				}
    				
    			}
    			// Añadimos el mensaje actual a la lista
	    		messages.add(currentMessage);    			
    		}
        } catch (Exception e) {
        	Log.w("","Got an Exception: " +
        			e.getMessage());
            // Any exception outside the per-field try, including a failed parse or builder setup,
            // ends here, and no partial list is returned.
            return null;
        }
		Log.i("*** PARSEADO CORRECTAMENTE","");

		return messages;
	}
	
	
	/**
	 * The callbacks only log and none rethrows, so recoverable errors and warnings do not stop the
	 * parse.
	 */
	class MyErrorHandler implements ErrorHandler{

  	  public void error(SAXParseException exception) {
  	    
  		Log.w("","ERROR: "+exception.getMessage());
  		System.out.println(exception.toString());
  	    
  	  }


  	  public void warning(SAXParseException exception) {
  	    
  		Log.w("","WARNING: "+exception.getMessage());
  	    
  	  }

  	  public void fatalError(SAXParseException exception) {
  		  Log.w("","MEGA ERROR: "+exception.getMessage());
  	  }

  	}
	
}
