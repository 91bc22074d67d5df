/*
 * Runs one Cypher statement against a Neo4j server in a managed write transaction and turns each
 * result record into a JSON object string with Gson. The strings are joined into bracketed text,
 * which is printed and returned. The entry point supplies an optional server URI and fixed
 * credentials and query.
 */
package gov.lorronia.common.neo4j;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.neo4j.driver.v1.AuthTokens;
import org.neo4j.driver.v1.Driver;
import org.neo4j.driver.v1.GraphDatabase;
import org.neo4j.driver.v1.Record;
import org.neo4j.driver.v1.Session;
import org.neo4j.driver.v1.StatementResult;
import org.neo4j.driver.v1.Transaction;
import org.neo4j.driver.v1.TransactionWork;

public class CypherExecutor {

	// Runs the query in a write transaction and prints the records as a list of JSON objects; returns that list.
	public String run(final String uri, final String user, final String password, final String cypher )
	{
		Gson gson = new Gson();
        
        // Try-with-resources closes the session and driver on return or exception, and each call
        // opens a new driver.
        try ( Driver driver = GraphDatabase.driver( uri, AuthTokens.basic( user, password ) );
                Session session = driver.session() )
            {
                String json = session.writeTransaction( new TransactionWork<String>()
                {
                    @Override
                    public String execute( Transaction tx )
                    {
                    	StatementResult result = tx.run(cypher);
   
                    	List<String> output = new ArrayList<String>();
                    	while (result.hasNext()) {
                    	    Record record = result.next();
                    	    // asMap keys each record by its returned column names, so a row from
                    	    // "RETURN n" becomes {"n": ...}.
                    	    output.add(gson.toJson(record.asMap()));

                    	}                                        
                        // List.toString gives "[a, b]", and no records gives "[]".
                        return output.toString();
                    }
                } );
                
                System.out.println( json );
                return json ;
            }

        
	}

	public static void main( String[] args )
	{
		CypherExecutor ce = new CypherExecutor();
		// Only the URI can come from the command line, taken from the first argument.
		ce.run(args.length > 0 ? args[0] : "bolt://neo4j-host.example/", "neo4j", "YOUR_PASSWORD", "MATCH (n:arm) RETURN n LIMIT 25");
		
		

	}
}
