/*
 * Tests CypherExecutor against an in-process Neo4j server via its Bolt URI, checking both the
 * string run returns and the standard output it prints.
 */
package gov.lorronia.common.neo4j;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.Test;
import org.neo4j.harness.ServerControls;
import org.neo4j.harness.TestServerBuilders;

public class CypherExecutorTest {

	ByteArrayOutputStream out = new ByteArrayOutputStream();

	@Before
	public void captureOutput()
	{
		// Captures standard output so tests can assert what run and main print; JUnit creates a
		// fresh instance, and so an empty buffer, for each test.
		System.setOut( new PrintStream( out ) );
	}

	@Test
	public void runReturnsAndPrintsRecords()
	{
		try ( ServerControls server = TestServerBuilders.newInProcessBuilder().newServer() )
		{
			String uri = server.boltURI().toString();
			CypherExecutor ce = new CypherExecutor();
			ce.run( uri, "neo4j", "x", "CREATE (:t {name:'a'}), (:t {name:'b'})" );
			String read = ce.run( uri, "neo4j", "x", "MATCH (n:t) RETURN n.name AS name ORDER BY name" );
			// ORDER BY fixes the record order, so the two rows give exactly this list.
			assertEquals( "[{\"name\":\"a\"}, {\"name\":\"b\"}]", read );
			assertTrue( out.toString().contains( read ) );
			assertEquals( "[]", ce.run( uri, "neo4j", "x", "MATCH (n:none) RETURN n" ) );
		}
	}

	@Test
	public void mainListsArmNodes()
	{
		try ( ServerControls server = TestServerBuilders.newInProcessBuilder()
				.withFixture( "CREATE (:arm {name:'left'}), (:arm {name:'right'}), (:leg {name:'foot'})" ).newServer() )
		{
			CypherExecutor.main( new String[] { server.boltURI().toString() } );
			String printed = out.toString();
			assertTrue( printed.contains( "\"left\"" ) && printed.contains( "\"right\"" ) );
			// The leg fixture node shows that main reads only arm-labelled nodes.
			assertFalse( printed.contains( "foot" ) );
		}
	}
}
