/*
 * Tests DomFeedParser against a local HTTP server that runs for each test. The server has three
 * kinds of answer: a fixed two-entry feed, an echo of the request, and a truncated document. Each
 * test builds a parser on a URL under base and checks what parse returns: field values, how
 * parameters are sent, and null on failure.
 */
package com.dalnovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DomFeedParserTest {

	private HttpServer servidor;
	private String base;

	// /xml answers a fixed feed; /eco puts the POSTed body in usuario; /roto is not XML
	@Before
	public void arrancar() throws Exception {
		// Port 0 lets the system pick a free port, which is read back below to build base.
		servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		servidor.createContext("/", t -> {
			String ruta = t.getRequestURI().getPath();
			String cuerpo = new String(t.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			// The /xml feed tests several mappings: usuario padded with spaces, an empty
			// manodealer, an unrecognised otro tag, an upper-case PUNTOS0 tag, and a second sso
			// holding only usuario. The /eco path writes the method and raw body into usuario;
			// every other path gets an unclosed document.
			String xml = ruta.equals("/xml") ?
					"<?xml version=\"1.0\"?><r><sso><usuario> u1 </usuario><credito>500</credito><address>w1</address>"
					+ "<manodealer></manodealer><otro>x</otro><PUNTOS0>21</PUNTOS0></sso><sso><usuario>u2</usuario></sso></r>"
				: ruta.equals("/eco") ? "<r><sso><usuario>" + t.getRequestMethod() + " " + cuerpo + "</usuario></sso></r>"
				: "<r><sso>";
			byte[] b = xml.getBytes(StandardCharsets.UTF_8);
			// /falta gets a 404, so that case covers an HTTP error status rather than bad XML.
			t.sendResponseHeaders(ruta.equals("/falta") ? 404 : 200, b.length);
			try (OutputStream o = t.getResponseBody()) { o.write(b); }
		});
		servidor.start();
		base = "http://127.0.0.1:" + servidor.getAddress().getPort();
	}

	@After
	public void parar() {
		// stop(0) shuts the server down without waiting, so the next test binds a fresh one.
		servidor.stop(0);
	}

	@Test
	public void leeCadaSsoPorGet() {
		List<Message> m = new DomFeedParser(base + "/xml").parse();
		assertEquals(2, m.size());
		// The feed sends " u1 " but "u1" is expected, so parse trims element text.
		assertEquals("u1", m.get(0).getUsuario());
		assertEquals("500", m.get(0).getCredito());
		assertEquals("w1", m.get(0).getWallet());
		assertEquals("21", m.get(0).getPuntos0());
		// the empty tag leaves only its own field empty
		assertEquals("", m.get(0).getManoDealer());
		assertEquals("u2", m.get(1).getUsuario());
	}

	@Test
	public void enviaLosParametrosPorPost() {
		List<NameValuePair> p = Arrays.<NameValuePair>asList(new BasicNameValuePair("mat", "a b"));
		List<Message> m = new DomFeedParser(base + "/eco", p).parse();
		// With parameters the request goes out as a POST, and the body is form-encoded: the space
		// in "a b" becomes "+".
		assertEquals("POST mat=a+b", m.get(0).getUsuario());
	}

	@Test
	public void fallaDevuelveNull() {
		// Both an error status and an unterminated document make parse return null instead of
		// throwing.
		assertNull(new DomFeedParser(base + "/falta").parse());
		assertNull(new DomFeedParser(base + "/roto").parse());
	}
}
