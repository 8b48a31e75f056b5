/*
 * Holds the string fields read from one sso element, each starting as null. Getters turn a missing
 * value into an empty string, and setters store the trimmed value, so a setter given null throws
 * NullPointerException. Identity rests on usuario alone: equals, hashCode and compareTo look only
 * at that field, and toString prints only it. copy builds a new Message with the same field
 * values, assigned directly rather than through the setters.
 */
package com.dalnovex;

// Clase que reproduce o modela el mensaje XML que se va a parsear

public class Message implements Comparable<Message> {
	/**
	 * Every field stays null until its setter runs; the parser leaves a field null when its tag is
	 * missing or has no content.
	 */
	private String version = null;
	private String usuario = null;
	private String error = null;
	private String matricula = null;
	private String credito = null;
	private String numero = null;
	private String wallet = null;
	private String apuesta0 = null;
	private String apuesta1 = null;
	private String seguro = null;
	private String stactual = null;
	private String stsiguiente = null;
	private String manodealer = null;
	private String manoplayer0 = null;
	private String manoplayer1 = null;
	private String manoactiva = null;
	private String resultadomano0 = null;
	private String resultadomano1 = null;
	private String puntos0 = null;
	private String puntos1 = null;
	private String puntosdealer = null;	
	
	/**
	 * Callers cannot tell an unset field from one set to an empty or all-blank value, since both
	 * read as "".
	 */
	public String getVersion() {		
		return (version!=null) ? version : "";
	}
	public void setVersion(String version) {
		// Example: " 3 " is stored as "3", and "   " is stored as "".
		this.version = version.trim();
	}
	public String getUsuario() {		
		return (usuario!=null) ? usuario : "";
	}
	public void setUsuario(String usuario) {
		this.usuario = usuario.trim();
	}
	public String getError() {		
		return (error!=null) ? error : "";
	}
	public void setError(String error) {
		this.error = error.trim();
	}
	public String getMatricula() {		
		return (matricula!=null) ? matricula : "";
	}
	public void setMatricula(String matricula) {
		this.matricula = matricula.trim();
	}
	
	public void setNumero(String numero) {
		this.numero = numero.trim();
	}
	public String getNumero() {		
		return (numero!=null) ? numero : "";
	}
	public String getCredito() {
		return (credito!=null) ? credito : "";
	}
	public void setCredito(String credito) {
		this.credito = credito.trim();
	}
	public String getWallet() {
		return (wallet!=null) ? wallet : "";
	}
	public void setWallet(String wallet) {
		this.wallet = wallet.trim();
	}
	public String getApuesta0() {
		return (apuesta0!=null) ? apuesta0 : "";
	}
	public void setApuesta0(String apuesta0) {
		this.apuesta0 = apuesta0.trim();
	}
	public String getApuesta1() {
		return (apuesta1!=null) ? apuesta1 : "";
	}
	public void setApuesta1(String apuesta1) {
		this.apuesta1 = apuesta1.trim();
	}
	public String getSeguro() {
		return (seguro!=null) ? seguro : "";
	}
	public void setSeguro(String seguro) {
		this.seguro = seguro.trim();
	}
	public String getStactual() {
		return (stactual!=null) ? stactual : "";
	}
	public void setStactual(String stactual) {
		this.stactual = stactual.trim();
	}
	public String getStsiguiente() {
		return (stsiguiente!=null) ? stsiguiente : "";
	}
	public void setStsiguiente(String stsiguiente) {
		this.stsiguiente = stsiguiente.trim();
	}
	public String getManoDealer() {
		return (manodealer!=null) ? manodealer : "";
	}
	public void setManoDealer(String manodealer) {
		this.manodealer = manodealer.trim();
	}
	public String getManoPlayer0() {
		return (manoplayer0!=null) ? manoplayer0 : "";
	}
	public void setManoPlayer0(String manoplayer0) {
		this.manoplayer0 = manoplayer0.trim();
	}
	public String getManoPlayer1() {
		return (manoplayer1!=null) ? manoplayer1 : "";
	}
	public void setManoPlayer1(String manoplayer1) {
		this.manoplayer1 = manoplayer1.trim();
	}
	public String getManoactiva() {
		return (manoactiva!=null) ? manoactiva : "";
	}
	public void setManoactiva(String manoactiva) {
		this.manoactiva = manoactiva.trim();
	}
	public String getResultadoMano0() {
		return (resultadomano0!=null) ? resultadomano0 : "";
	}
	public void setResultadoMano0(String resultadomano0) {
		this.resultadomano0 = resultadomano0.trim();
	}
	public String getResultadoMano1() {
		return (resultadomano1!=null) ? resultadomano1 : "";
	}
	public void setResultadoMano1(String resultadomano1) {
		this.resultadomano1 = resultadomano1.trim();
	}
	public String getPuntos0() {
		return (puntos0!=null) ? puntos0 : "";
	}
	public void setPuntos0(String puntos0) {
		this.puntos0 = puntos0.trim();
	}
	public String getPuntos1() {
		return (puntos1!=null) ? puntos1 : "";
	}
	public void setPuntos1(String puntos1) {
		this.puntos1 = puntos1.trim();
	}
	public String getPuntosDealer() {
		return (puntosdealer!=null) ? puntosdealer : "";
	}
	public void setPuntosDealer(String puntosdealer) {
		this.puntosdealer = puntosdealer.trim();
	}
		
	/**
	 * Null fields stay null, and no trimming or null check from the setters applies. Strings are
	 * immutable and setters replace references, so a later change to either message does not show
	 * in the other.
	 */
	public Message copy() {
		
		
		Message sso= new Message();
		sso.version=this.version;
		sso.usuario=this.usuario;
		sso.error=this.error;
		sso.matricula=this.matricula;
		sso.credito=this.credito;
		sso.numero=this.numero;
		sso.wallet=this.wallet;
		sso.apuesta0=this.apuesta0;
		sso.apuesta1=this.apuesta1;
		sso.seguro=this.seguro;
		sso.stactual=this.stactual;
		sso.stsiguiente=this.stsiguiente;
		sso.manodealer=this.manodealer;
		sso.manoplayer0=this.manoplayer0;
		sso.manoplayer1=this.manoplayer1;
		sso.manoactiva=this.manoactiva;
		sso.resultadomano0=this.resultadomano0;
		sso.resultadomano1=this.resultadomano1;
		sso.puntos0=this.puntos0;
		sso.puntos1=this.puntos1;
		sso.puntosdealer=this.puntosdealer;	
		
		return sso;
	}
	
	
	
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// An unset usuario prints as "Usuario: null", not as the empty string the getter would
		// give.
		sb.append(  "Usuario: " + this.usuario + "\n");
		return sb.toString();
	}
	public int hashCode() {
		// Hashes only usuario, matching equals; a null usuario gives 31 * 1 + 0 = 31.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((usuario == null) ? 0 : usuario.hashCode());
		return result;
	}
	/**
	 * Two messages with the same usuario are equal even if every other field differs, and two with
	 * a null usuario are equal to each other.
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;

		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Message other = (Message) obj;
		if (usuario == null) {
			return other.usuario == null;
		} 
		return usuario.equals(other.usuario);
	}
	/**
	 * The operands are reversed, so sorting gives descending order by usuario, e.g. "b" before
	 * "a". A null usuario counts as "", as its getter gives. Against a null argument this message
	 * compares greater.
	 */
	public int compareTo(Message other) {
		if (other == null)
			return 1;
		
		// Because both sides go through getUsuario, a null usuario and an empty one compare as 0
		// even though equals tells them apart.
		return other.getUsuario().compareTo(this.getUsuario());
	}
}
