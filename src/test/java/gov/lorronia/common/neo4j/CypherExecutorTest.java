package gov.lorronia.common.neo4j;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.neo4j.harness.ServerControls;
import org.neo4j.harness.TestServerBuilders;

public class CypherExecutorTest {

	@Test
	public void runReturnsAndPrintsRecords()
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut( new PrintStream( out ) );
		try ( ServerControls server = TestServerBuilders.newInProcessBuilder().newServer() )
		{
			String uri = server.boltURI().toString();
			CypherExecutor ce = new CypherExecutor();
			ce.run( uri, "neo4j", "x", "CREATE (:t {name:'a'}), (:t {name:'b'})" );
			String read = ce.run( uri, "neo4j", "x", "MATCH (n:t) RETURN n.name AS name ORDER BY name" );
			assertEquals( "[{\"name\":\"a\"}, {\"name\":\"b\"}]", read );
			assertTrue( out.toString().contains( read ) );
			assertEquals( "[]", ce.run( uri, "neo4j", "x", "MATCH (n:none) RETURN n" ) );
		}
	}
}
