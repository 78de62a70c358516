/*
 * Produces a Spring XML configuration for JPA that always uses an embedded H2 data source, taking
 * a group id and a database name as positional arguments. The group id sets the repository base
 * package. The lower-cased database name is spliced into both H2 script paths, so each target
 * database gets its own schema and data script pair. Unlike
 * AppCustomPersistenceJpaXmlTextGenerator, the vendor adapter fixes showSql and generateDdl as
 * literals and reads database and dialect from placeholders without defaults. Separator handling
 * through create and NL matches the other generators in this package.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.persistence;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class TestAppCustomPersistenceJpaXmlTextGenerator
  implements GeneratorInterface
{
  protected static String nl;
  
  /**
   * Synchronized because nl is a class-wide field. The value set here must hold until the new
   * instance's NL initializer reads it, and is then cleared so that later plain constructions use
   * the system separator.
   */
  public static synchronized TestAppCustomPersistenceJpaXmlTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    TestAppCustomPersistenceJpaXmlTextGenerator result = new TestAppCustomPersistenceJpaXmlTextGenerator();
    nl = null;
    return result;
  }
  
  /**
   * Kept above the TEXT_ fields, since initializers run top to bottom and every TEXT_ field
   * concatenates it.
   */
  public final String NL = nl == null ? System.getProperties().getProperty("line.separator") : nl;
  protected final String TEXT_1 = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" + this.NL + "<beans xmlns=\"http://www.springframework.org/schema/beans\"" + this.NL + "\txmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:aop=\"http://www.springframework.org/schema/aop\"" + this.NL + "\txmlns:p=\"http://www.springframework.org/schema/p\" xmlns:tx=\"http://www.springframework.org/schema/tx\"" + this.NL + "\txmlns:jdbc=\"http://www.springframework.org/schema/jdbc\"" + this.NL + "\txmlns:jpa=\"http://www.springframework.org/schema/data/jpa\"" + this.NL + "\txsi:schemaLocation=\"http://www.springframework.org/schema/beans " + this.NL + "           http://www.springframework.org/schema/beans/spring-beans-4.3.xsd" + this.NL + "           http://www.springframework.org/schema/tx " + this.NL + "           http://www.springframework.org/schema/tx/spring-tx-4.3.xsd" + this.NL + "           http://www.springframework.org/schema/jdbc " + this.NL + "           http://www.springframework.org/schema/jdbc/spring-jdbc-4.3.xsd" + this.NL + "           http://www.springframework.org/schema/aop " + this.NL + "           http://www.springframework.org/schema/aop/spring-aop-4.3.xsd" + this.NL + "           http://www.springframework.org/schema/data/jpa" + this.NL + "    \t   http://www.springframework.org/schema/data/jpa/spring-jpa.xsd\">" + this.NL + this.NL + "\t<aop:aspectj-autoproxy />" + this.NL + "\t" + this.NL + "\t<jpa:repositories base-package=\"";
  /**
   * Ends inside the first script path, right after the h2-db-app- prefix, so the database name
   * appended next becomes part of the file name.
   */
  protected final String TEXT_2 = ".repository\" base-class=\"cat.gencat.ctti.canigo.arch.persistence.jpa.repository.impl.JPAGenericRepositoryImpl\"/>" + this.NL + this.NL + "\t<bean id=\"jpaVendorAdapter\" class=\"org.springframework.orm.jpa.vendor.HibernateJpaVendorAdapter\">" + this.NL + "\t\t<description>" + this.NL + "\t\t\tFem servir Hibernate com a motor de persist\ufffdncia per sota de JPA." + this.NL + "\t\t</description>" + this.NL + "\t\t<property name=\"showSql\" value=\"true\" />" + this.NL + "\t\t<property name=\"generateDdl\" value=\"false\" />" + this.NL + "\t\t<property name=\"database\" value=\"${persistence.database}\" />" + this.NL + "\t\t<property name=\"databasePlatform\" value=\"${persistence.dialect}\" />" + this.NL + "\t</bean>" + this.NL + this.NL + "\t<tx:advice id=\"txAdvice\">" + this.NL + "\t\t<tx:attributes>" + this.NL + "\t\t\t<tx:method name=\"get*\" propagation=\"REQUIRED\" read-only=\"true\" />" + this.NL + "\t\t\t<tx:method name=\"filter*\" propagation=\"REQUIRED\" read-only=\"true\" />" + this.NL + "\t\t\t<tx:method name=\"find*\" propagation=\"REQUIRED\" read-only=\"true\" />" + this.NL + "\t\t\t<tx:method name=\"load*\" propagation=\"SUPPORTS\" read-only=\"true\" />" + this.NL + "\t\t\t<tx:method name=\"save*\" propagation=\"REQUIRED\" />" + this.NL + "\t\t\t<tx:method name=\"update*\" propagation=\"REQUIRED\" />" + this.NL + "\t\t\t<tx:method name=\"delete*\" propagation=\"REQUIRED\" />" + this.NL + "\t\t\t<tx:method name=\"insert*\" propagation=\"REQUIRED\" />" + this.NL + "\t\t</tx:attributes>" + this.NL + "\t</tx:advice>" + this.NL + "\t" + this.NL + "\t<jdbc:embedded-database id=\"dataSource\" type=\"H2\">" + this.NL + "\t\t<jdbc:script location=\"classpath:scripts/h2/h2-db-app-";
  /**
   * Supplies the db-schema.sql suffix, then opens the second path with the same prefix, ready for
   * the name again.
   */
  protected final String TEXT_3 = "db-schema.sql\"/>" + this.NL + "\t\t<jdbc:script location=\"classpath:scripts/h2/h2-db-app-";
  /**
   * Finishes the data script path and closes the document with no trailing line separator.
   */
  protected final String TEXT_4 = "db-data.sql\"/>" + this.NL + "\t</jdbc:embedded-database>" + this.NL + this.NL + "</beans>";
  
  public String generate(Object... arg)
  {
    StringBuffer stringBuffer = new StringBuffer();
    
    String groupId = (String)arg[0];
    // Any name is accepted without checking. For example, ORACLE produces
    // classpath:scripts/h2/h2-db-app-oracledb-schema.sql and h2-db-app-oracledb-data.sql. A null
    // name throws NullPointerException at toLowerCase, and fewer than two arguments throw
    // ArrayIndexOutOfBoundsException.
    String database = (String)arg[1];
    
    stringBuffer.append(this.TEXT_1);
    // Placed straight after the open base-package quote, so com.example becomes
    // com.example.repository once TEXT_2 follows.
    stringBuffer.append(groupId);
    stringBuffer.append(this.TEXT_2);
    // Lower-casing both times keeps the two paths consistent, so a mixed-case input such as MySql
    // still maps to h2-db-app-mysqldb.
    stringBuffer.append(database.toLowerCase());
    stringBuffer.append(this.TEXT_3);
    stringBuffer.append(database.toLowerCase());
    stringBuffer.append(this.TEXT_4);
    return stringBuffer.toString();
  }
}
