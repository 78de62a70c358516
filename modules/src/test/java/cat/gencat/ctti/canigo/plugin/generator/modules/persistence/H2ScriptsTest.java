package cat.gencat.ctti.canigo.plugin.generator.modules.persistence;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * The H2 test scripts that the JPA module writes for each database: the schema creates the table
 * that the data script fills, in that database's compatibility mode.
 */
class H2ScriptsTest {

  @ParameterizedTest
  @ValueSource(strings = { "ORACLE", "MYSQL", "POSTGRESQL", "H2" })
  void schemaAndDataScriptsRunInH2(final String database) throws Exception {
    // Naming the in-memory database after the mode keeps each case's tables apart.
    try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:" + database);
        Statement statement = connection.createStatement()) {
      runScript(statement, new H2DbAppSchemaSqlTextGenerator().generate(database));
      // Runs after the schema, since it fills the table the schema creates.
      runScript(statement, new H2DbAppDataSqlTextGenerator().generate(database));
      try (ResultSet rows = statement.executeQuery("select count(*) from equipaments")) {
        rows.next();
        assertEquals(15, rows.getInt(1));
      }
    }
  }

  private static void runScript(final Statement statement, final String script) throws Exception {
    // Splits on every ';', so scripts may use it only to end statements; blank pieces are skipped.
    for (final String sql : script.split(";")) {
      if (!sql.isBlank()) {
        statement.execute(sql);
      }
    }
  }
}
