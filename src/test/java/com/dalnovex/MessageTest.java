/*
 * Checks Message's copy, equality, hash code and natural order, using con to build messages that
 * set only usuario and credito.
 */
package com.dalnovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class MessageTest {

	private Message con(String usuario, String credito) {
		Message m = new Message();
		m.setUsuario(usuario);
		m.setCredito(credito);
		return m;
	}

	@Test
	public void copiaIndependiente() {
		Message a = con("ana", "10");
		// Changing the original's credito after the copy must not reach b, so copy does not share
		// that field.
		Message b = a.copy();
		a.setCredito("20");
		assertEquals("ana", b.getUsuario());
		assertEquals("10", b.getCredito());
	}

	@Test
	public void igualdadPorUsuario() {
		// Equality and hashCode depend only on usuario: credito values 1 and 2 still compare
		// equal.
		assertEquals(con("ana", "1"), con("ana", "2"));
		assertEquals(con("ana", "1").hashCode(), con("ana", "2").hashCode());
		assertNotEquals(con("ana", "1"), con("eva", "1"));
		// Two messages with no usuario are equal, while an empty one differs from one holding
		// "ana".
		assertEquals(new Message(), new Message());
		assertNotEquals(new Message(), con("ana", "1"));
	}

	@Test
	public void ordenDescendentePorUsuario() {
		List<Message> l = new ArrayList<Message>(Arrays.asList(con("b", ""), con("c", ""), con("a", "")));
		// Natural order is descending by usuario: b, c, a sorts to c, b, a.
		Collections.sort(l);
		assertEquals("c", l.get(0).getUsuario());
		assertEquals("a", l.get(2).getUsuario());
		// compareTo(null) is positive, so null never raises an exception here.
		assertTrue(con("a", "").compareTo(null) > 0);
		l.add(1, new Message()); // sin usuario: va al final
		Collections.sort(l);
		// A message without usuario reports "" and sorts after "a", so it lands last, at index 3.
		assertEquals("", l.get(3).getUsuario());
	}
}
