// Stand-in for the MSSQL library, the client of the app's SQL Server: hands on to PostgreSQL's JDBC driver.
// The host is the system property mssql.host where it is set, else the one the app gives. Dates are read
// day first, as the app's SQL Server reads them.
package com.tomlost.MSSQL;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class MSSQL {
	private String url, user, password;

	public void setDatabase(String ip, String database, String user, String password) {
		url = "jdbc:postgresql://" + System.getProperty("mssql.host", ip) + "/" + database + "?connectTimeout=5&options=-c%20DateStyle=ISO,DMY";
		this.user = user;
		this.password = password;
	}

	/** Element 0 lists the column names, each further element is a row of values; null when the query can't run. */
	public List<List<String>> Query(String sql) {
		try (Connection c = DriverManager.getConnection(url, user, password); Statement s = c.createStatement(); ResultSet rs = s.executeQuery(sql)) {
			List<List<String>> rows = new ArrayList<>();
			int n = rs.getMetaData().getColumnCount();
			rows.add(new ArrayList<>());
			for (int i = 1; i <= n; i++)
				rows.get(0).add(rs.getMetaData().getColumnName(i));
			while (rs.next()) {
				List<String> row = new ArrayList<>();
				for (int i = 1; i <= n; i++)
					row.add(rs.getString(i));
				rows.add(row);
			}
			return rows;
		} catch (SQLException e) {
			return null;
		}
	}

	public void ExecuteNonQuery(String sql, boolean wait) throws SQLException {
		try (Connection c = DriverManager.getConnection(url, user, password); Statement s = c.createStatement()) {
			s.executeUpdate(sql);
		}
	}
}
